/*
 * Shows all 27 pieces in a grid of 3 columns by 9 rows, with one fixed slot per value combination,
 * so a piece can be found again from its values to highlight it or mark it used.
 */
package org.zaltelor.TakeItEasy;

import java.awt.Dimension;
import java.awt.Point;

import javax.swing.JPanel;

import org.zaltelor.Cartographer.Map;

public class Sidebar extends JPanel
{
	private Map display = new Map(3, 9, new Piece(), new Dimension(64,64));
	public Sidebar()
	{
		add(display);
	}
	public void addPiece(Piece p)
	{
		Point c = getCoords(p.getV(), p.getF(), p.getB());
		// Clicks on a cell with this flag are ignored.
		p.setValidSpace(false);
		display.putCell(c.x, c.y, p);
	}
	public void highlightPiece(Piece p)
	{
		Point c = getCoords(p);
		((Piece) display.getCell(c.x, c.y)).setHighlight(true);
	}
	public void removePiece(Piece p)
	{
		Point c = getCoords(p);
		((Piece) display.getCell(c.x, c.y)).setEmpty(true);
	}
	public Point getCoords(Piece p)
	{
		return getCoords(p.getV(), p.getF(), p.getB());
	}
	/**
	 * v picks the column (1, 5, 9 give 0, 1, 2); f picks a block of rows starting at 0, 3 or 6; b
	 * adds 0, 1 or 2 for 3, 4 or 8. For example, a piece with values 5, 6, 8 lands at column 1,
	 * row 5.
	 */
	public Point getCoords(int v, int f, int b)
	{
		int x = 0;
		int y = 0;
		switch(v)
		{
			case 1: 
				x = 0;
				break;
			case 5:
				x = 1;
				break;
			case 9:
				x = 2;
				break;
		}
		switch(f)
		{
			case 2: 
				y = 0;
				break;
			case 6:
				y = 3;
				break;
			case 7:
				y = 6;
				break;
		}
		switch(b)
		{
			case 4:
				y++;
				break;
			case 8:
				y += 2;
				break;
		}
		return new Point(x,y);
	}
}
