package org.zaltelor.Cartographer;

import java.awt.Point;

/**
 * A Point that can be the key of the Map's TreeMap of marks. Two
 * MapPoints with the same x and y compare equal, so a new MapPoint
 * finds the mark stored under another one.
 */
public class MapPoint extends Point implements Comparable {

    /**
     * Constructor - copy the coordinates of a Point.
     */    
    public MapPoint (Point p){
        super(p);
    }
    
    /**
     * Constructor - the given coordinates.
     */    
    public MapPoint (int x, int y){
        super(x,y);
    }
    
    /**
     * Order by x, then by y.
     */    
    public int compareTo (Object o){
        Point p=(Point)o;
        if (x!=p.x) return Integer.compare(x,p.x);
        return Integer.compare(y,p.y);
    }

} // end of MapPoint
