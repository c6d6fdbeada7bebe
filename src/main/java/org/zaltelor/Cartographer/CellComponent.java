package org.zaltelor.Cartographer;

import java.awt.Graphics;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.event.MouseInputListener;

/**
 * This class is a JComponent that grabs the Cartographer events and passes
 * them off to the parent map and it's cell.
 */
public class CellComponent extends JComponent implements MouseInputListener {
        
    /** The cell we're wrapping. */
    MapCell cell;
    
    /** Our coordinates. */
    int x;
    int y;
    
    /** The map we belong to. */
    Map map;

    MapMark mark; // The mark on this cell, if any.
    
    /**
     * Constructor - associate a MapCell with this object.
     *
     */    
    public CellComponent (Map m, MapCell c, int x, int y){
        super();
        map=m;
        cell=c;
        mark=null;
        super.setPreferredSize(map.getCellsize());
        this.x=x;this.y=y;
        // Listens to its own mouse and motion events; the motion events are received only to be
        // ignored below.
        super.addMouseListener(this);
        super.addMouseMotionListener(this);
    }
    
    /** Overridden to just pass things off to our cell. */
    public void paintComponent (Graphics g){
        cell.paintComponent(g);
        // The mark is painted after the cell so it is drawn on top of it.
        if (mark!=null) mark.paintComponent(g);
    }
    
    /**
     * Implements MouseListener. Pass clicked events to our cell.
     * @param me the MouseEvent we are called with.
     */    
    public void mouseClicked (MouseEvent me){
        // The mark, if any, hears the event before the cell does. Both get map cell coordinates,
        // not pixels.
        MapMark m=map.getMark(x,y);
        if (m!=null){ m.mouseClicked(x,y,me.getButton()); }
        cell.mouseClicked(x,y,me.getButton());
        // Focus goes back to the map after the event so it keeps getting key events. This is
        // skipped when the map can't take focus.
        if (map.isFocusable()) map.requestFocus();
    }
    
    /**
     * Implements MouseListener. Pass released events to our cell.
     * @param me the MouseEvent we are called with.
     */    
    public void mouseReleased (MouseEvent me){
        MapMark m=map.getMark(x,y);
        if (m!=null){ m.mouseReleased(x,y,me.getButton()); }
        cell.mouseReleased(x,y,me.getButton());
        if (map.isFocusable()) map.requestFocus();
    }
    
    /**
     * Implements MouseListener. Exited events are ignored.
     * @param me the MouseEvent we are called with.
     */    
    public void mouseExited (MouseEvent me){};
    
    /**
     * Implements MouseMotionListener. Dragged events are ignored.
     * @param me the MouseEvent we are called with.
     */    
    public void mouseDragged (MouseEvent me){};
    
    /**
     * Implements MouseMotionListener. Moved events are ignored.
     * @param me the MouseEvent we are called with.
     */    
    public void mouseMoved (MouseEvent me){};
    
    /**
     * Implements MouseListener. Pass pressed events to our cell.
     * @param me the MouseEvent we are called with.
     */    
    public void mousePressed (MouseEvent me){
        MapMark m=map.getMark(x,y); // look for a mark
        if (m!=null){ m.mousePressed(x,y,me.getButton()); }
        cell.mousePressed(x,y,me.getButton());
        if (map.isFocusable()) map.requestFocus();
    }
    
    /**
     * Implements MouseListener. Pass entered events to our cell.
     * @param me the MouseEvent we are called with.
     */    
    public void mouseEntered (MouseEvent me){
        if (mark!=null) mark.mouseEntered(x,y,me.getButton());
        cell.mouseEntered(x,y,me.getButton());
        // A button still held on entry counts as a press on this cell, so dragging across the map
        // presses each cell in turn.
        int held=InputEvent.BUTTON1_DOWN_MASK|InputEvent.BUTTON2_DOWN_MASK|InputEvent.BUTTON3_DOWN_MASK;
        if ((me.getModifiersEx()&held)!=0) mousePressed(me); // for dragging
    }
    
    /**
     * Return the mark on this component, if any.
     */    
    public MapMark getMark () {return mark;}
    
    /** 
     * Set the mark on this component (pass null to clear the mark).
     * @param mark the new mark.
     */
    public void setMark (MapMark mark) { this.mark = mark;}

} // end of CellComponent
