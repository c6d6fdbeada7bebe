package org.zaltelor.HexMap;

import info.clearthought.layout.TableLayoutConstraints;

import java.awt.Dimension;
import java.awt.Point;

import org.zaltelor.Cartographer.Map;
import org.zaltelor.Cartographer.MapCell;

/**
 * A Map of hexagonal cells. Every other column is shifted half a cell
 * lower, so each cell has six neighbours: the cells above and below it
 * in its column, and NE, SE, NW and SW in the columns beside it.
 */
public class HexMap extends Map {

    /** The parity of the shifted columns: 1 shifts the odd columns, 0 the even ones. */
    protected int shifted;

    /**
     * Constructor
     * @param width # of columns
     * @param height # of cells in each column
     * @param model the MapCell each cell is cloned from
     * @param cellsize the size we want the cells to be.
     * @param shifted the parity of the columns drawn half a cell lower
     */    
    public HexMap (int width, int height, MapCell model, Dimension cellsize, int shifted){
        super();
        // Set before the layout, which needs it to place the cells.
        this.shifted=shifted;
        initMembers (width,height,cellsize);
        layoutComponent (model);
    }

    /** Is column x one of the shifted columns? */
    protected boolean isShifted (int x){ return (x&1)==shifted; }

    /**
     * The TableLayout rows are half a cell high, one more than two per
     * map row, so that a shifted column can start half a cell lower.
     */
    protected double [] layoutRows (){
        double [] row = new double [height*2+1];
        for (int i=0;i!=row.length;i++) row[i]=cellsize.height/2.0;
        return row;
    }

    /** Each cell spans two half rows, one lower in a shifted column. */
    protected TableLayoutConstraints cellConstraints (int x, int y){
        int row=y*2+(isShifted(x)?1:0);
        return new TableLayoutConstraints(x,row,x,row+1);
    }

    /** The cell to the upper right; it may lie outside the map. */
    public Point translateNE (int x, int y){ return new Point(x+1,isShifted(x)?y:y-1); }

    /** The cell to the lower right; it may lie outside the map. */
    public Point translateSE (int x, int y){ return new Point(x+1,isShifted(x)?y+1:y); }

    /** The cell to the upper left; it may lie outside the map. */
    public Point translateNW (int x, int y){ return new Point(x-1,isShifted(x)?y:y-1); }

    /** The cell to the lower left; it may lie outside the map. */
    public Point translateSW (int x, int y){ return new Point(x-1,isShifted(x)?y+1:y); }

} // end of HexMap
