package org.zaltelor.TakeItEasy;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;

import org.zaltelor.Cartographer.MapCell;

/**
 * A tile with three line values, also used for empty board spaces and sidebar slots.
 */
public class Piece extends MapCell
{
	int v,f,b; //The piece's value pairs for three directions. Must be one of these values: 0 (empty), 1/5/9, 2/6/7, 3/4/8
	boolean empty; //The piece doesn't actually have a value set
	boolean highlight; //Is this the currently selected piece?
	boolean validSpace; //Is this piece a valid spot to place a piece?
	Color background; //Contains the background color set by highlighting
	/**
	 * Shared by every piece. Clicks fail until setControl has been called.
	 */
	private static GameController control;
	public Piece() //Create an empty piece 
	{
		v = f = b = 0;
		setRevealed(true);
		empty = true;
		setHighlight(false);
		validSpace = true;
	}
	public void setHighlight(boolean h)
	{
		highlight = h;
		// Brighter gray marks the piece currently picked for placement.
		if(highlight) background = Color.GRAY.brighter();
		else background = Color.GRAY.darker();
	}
	public Piece(int v, int f, int b) //Create a piece with the given value pairs
	{
		setValue(v,f,b);
		setRevealed(true);
		setHighlight(false);
		validSpace = true;
	}
	public void setValue(int v, int f, int b)
	{
		this.v = v; this.f = f; this.b = b;
		empty = false;
	}
	/**
	 * Indexed directly by a line value, so values must stay within 0 to 9.
	 */
	public final static Color[] colors = {Color.BLACK, Color.GRAY, Color.PINK, Color.MAGENTA, Color.CYAN, Color.BLUE, Color.RED, Color.GREEN, Color.ORANGE, Color.YELLOW};

	@Override
	public void paintComponent(Graphics g)
	{
		//Find size of display space
		Dimension size = this.getSize();
		int h = size.height;
		int w = size.width;
		if(!isRevealed()){return;}
		// Empty spaces show a black square with a white inner box.
		if(empty)
		{
			g.setColor(Color.BLACK);
			g.fillRect(0,0,w,h);
			g.setColor(Color.WHITE);
			g.drawRect(w/4,h/4,w/2,h/2);
		}
		else
		{
			//draw background
			Graphics2D graph = (Graphics2D) g;
			// Strokes and text scale with cell width; a 64-pixel cell gets 8-pixel lines and
			// 16-point numbers.
			graph.setStroke(new BasicStroke(w / 8));
			g.setColor(background); 
			g.fillRect(0,0,w,h);
			
			//draw backward, forward and vertical lines
			graph.setColor(colors[b]);
			graph.drawLine(0, h/4, w, h*3/4);
			graph.setColor(colors[f]);
			graph.drawLine(0, h*3/4, w, h/4);
			graph.setColor(colors[v]);
			graph.drawLine(w/2, 0, w/2, h);

			//draw text
			graph.setColor(Color.BLACK);
			graph.setFont(graph.getFont().deriveFont((float)(w/4)).deriveFont(Font.BOLD));
			graph.drawString(Integer.toString(b), w*13/16, h*3/4);
			graph.drawString(Integer.toString(f), 0, h*3/4);
			graph.drawString(Integer.toString(v), w*7/16, h*1/4);
		}
	}

	public int getB() {
		return b;
	}

	public int getF() {
		return f;
	}

	public int getV() {
		return v;
	}
	public void setEmpty(boolean empty) {
		this.empty = empty;
	}
	public static GameController getControl() {
		return control;
	}
	public static void setControl(GameController control) {
		Piece.control = control;
	}
	/**
	 * Hidden cells and sidebar slots ignore clicks.
	 */
	public void mouseClicked(int x, int y, int button)
	{
		if(isRevealed() && validSpace) control.spaceClicked(x, y);
	}
	public void setValidSpace(boolean validSpace) {
		this.validSpace = validSpace;
	}
	public boolean isValidSpace() {
		return validSpace;
	}
	public boolean isEmpty() {
		return empty;
	}
}
