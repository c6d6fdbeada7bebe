package org.zaltelor.Cartographer;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.Serializable;

/**
 * This class represents a unit of information and perception
 * on the Map. A MapCell has a 'revealed' flag, and
 * can be asked if it is revealed, and can be asked to set
 * or clear that flag.
 */
public class MapCell implements Serializable, Cloneable {

    /** whether or not we can be seen by the player */
    private boolean revealed;
    
    /** The size to draw ourself as. */
    private Dimension size;
        
    /**
     * Constructor. It sets up our flag to the passed state (true or false).
     * @param revealed our initial state
     */    
    public MapCell(boolean revealed){ this.revealed=revealed; }
    
    /**
     * Constructor. It sets up our flag to 'true.'
     */    
    public MapCell(){ revealed=true; }
    
    /**
     * Return if our flag is set (true) or not.
     */    
    public boolean isRevealed(){ return revealed; }
        
    /**
     * Clone this object.
     */    
    public Object clone(){
        try {
            // Object.clone makes a shallow copy: revealed is copied, but size is shared with the
            // original. Because this class is Cloneable, the catch and the null return are not
            // reached here.
            return super.clone();
        } catch (CloneNotSupportedException cnse){
            cnse.printStackTrace();
        }
        return null;
    }
        
    /**
     * Set our flag (true or false).
     * @param revealed should we set our flag to on true, or off false?
     */    
    public void setRevealed(boolean revealed){ this.revealed=revealed; }
    
    /**
     * Set the size we want this thing to be.
     */    
    public void setSize (Dimension size) {
        // The Dimension is stored as given, not copied, and the Map passes one instance to every
        // cell.
        this.size=size;
    }
    
    /**
     * Get the size we like this thing to be.
     */    
    public Dimension getSize () {return size;}    
    
    /**
     * Sent by the CellComponent that wraps this MapCell. This tells the
     * MapCell to render itself by obeying the Graphics object.
     * Currently, this simply draws a grey square.
     * @param g the graphics context to use. Note that this Graphics
     * context may be smaller (or larger?) than our advertised size.
     */    
    public void paintComponent (Graphics g) {

        // The fill ignores size and covers the clip, the area the caller lets it paint.
        Rectangle r=g.getClipBounds();
        g.setColor(Color.GRAY);
        g.fillRect(r.x, r.y, r.width, r.height);
    }		

    /**
     * Notification that the mouse cursor has entered this component.
     */    
    public void mouseEntered(int x, int y, int button){}

    /**
     * Notification that the mouse cursor has clicked on this component.
     */    
    public void mouseClicked(int x, int y, int button){}

    /**
     * Notification that the mouse button has been pressed on this component.
     */    
    public void mousePressed(int x, int y, int button){}

    /**
     * Notification that the mouse button has been released on this component.
     */    
    public void mouseReleased(int x, int y, int button){}

}
