package org.zaltelor.Cartographer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

/**
 * A MapCell filled with one colour, with an optional dot of a
 * second colour at its centre.
 */
public class ColorCell extends MapCell {

    /** The colour we are filled with. */
    private Color color;
    
    /** The colour of the dot. */
    private Color dotcolor;
    
    /** Whether or not the dot is drawn. */
    private boolean drawdot;
    
    /**
     * Constructor.
     * @param color the colour to fill the cell with
     * @param dotcolor the colour of the dot at its centre
     */    
    public ColorCell (Color color, Color dotcolor){
        super();
        this.color=color;
        this.dotcolor=dotcolor;
        drawdot=false;
    }
    
    /**
     * Set whether the dot is drawn.
     */    
    public void setDrawdot (boolean drawdot) { this.drawdot=drawdot; }
    
    /**
     * Fill our size with our colour, and draw the dot, a quarter of
     * our size across, at the centre.
     */    
    public void paintComponent (Graphics g) {
        Dimension d=getSize();
        g.setColor(color);
        g.fillRect(0, 0, d.width, d.height);
        if (drawdot){
            g.setColor(dotcolor);
            g.fillOval(d.width*3/8, d.height*3/8, d.width/4, d.height/4);
        }
    }

} // end of ColorCell
