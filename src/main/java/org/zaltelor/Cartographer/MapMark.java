package org.zaltelor.Cartographer;

import java.awt.Graphics;
import java.io.Serializable;

/**
 * Something on the map (eg: a monster). A program subclasses this to
 * draw its marks; the CellComponent of the cell the mark is on paints
 * it over the cell and passes it the mouse events before the cell.
 */
public abstract class MapMark implements Serializable {

    /**
     * Draw this mark. Called after the cell underneath has painted itself.
     * @param g the graphics context of the cell's component.
     */    
    public abstract void paintComponent (Graphics g);

    /**
     * Notification that the mouse cursor has entered the cell this mark is on.
     */    
    public void mouseEntered(int x, int y, int button){}

    /**
     * Notification that the mouse cursor has clicked on the cell this mark is on.
     */    
    public void mouseClicked(int x, int y, int button){}

    /**
     * Notification that the mouse button has been pressed on the cell this mark is on.
     */    
    public void mousePressed(int x, int y, int button){}

    /**
     * Notification that the mouse button has been released on the cell this mark is on.
     */    
    public void mouseReleased(int x, int y, int button){}

} // end of MapMark
