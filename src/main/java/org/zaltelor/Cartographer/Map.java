package org.zaltelor.Cartographer;

import info.clearthought.layout.TableLayout;
import info.clearthought.layout.TableLayoutConstraints;

import java.awt.Dimension;
import java.awt.Point;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

import javax.swing.JComponent;

/**
 * This class represents the map itself. It is composed of 
 * width * height (MapCell subclass) objects. It has the ability to add
 * and remove 'marks' - MapMark subclass objects represent something
 * on the map (eg: a monster).
 *
 * This class is based on Sun's Java Swing components - JComponent and
 * uses TableLayout for layout.
 */
public class Map extends JComponent implements Cloneable, Serializable {

    /**
     * Width and height bound every check made through inBounds. The cell and component arrays are
     * indexed [x][y].
     */
    protected int width,height; // dimensions of the map

    /** The MapCells representing the map. */
    protected MapCell [][] cells;
    protected CellComponent [][] components;

    /** The size we want each MapCell to be. */
    protected Dimension cellsize;
    
    /** All the marks we have. The keys are MapPoints. The values
     * are MapMark objects.
     */
    protected TreeMap marks;

    /**
     * Create an empty instance -- that's okay.
     * 
     */    
    public Map (){
        super();
        // With a size of zero, inBounds is false everywhere, so getCell, putCell, addMark and
        // removeMark return before touching the null arrays.
        width=height=0;
        cells=null;
        components=null;
        marks=new TreeMap();
    }
    
    /**
     * Constructor
     * @param width # of components to add horizontally
     * @param height # of components to add vertically
     */    
    public Map(int width,int height){
        this (width,height,new MapCell(),new Dimension(32,32)); 
    }
    
    /**
     * Constructor 
     * @param width # of components to add horizontally
     * @param height # of components to add vertically
     * @param cellsize the size we want the cells to be.
     */    
    public Map (int width, int height, Dimension cellsize){
        this (width,height,new MapCell(),cellsize);
    }
    
    /**
     * Constructor 
     * @param width # of components to add horizontally
     * @param height # of components to add vertically
     */    
    public Map(int width,int height,MapCell model,Dimension cellsize){
        super();
        
        // init our variables
        initMembers (width,height,cellsize);
        
        // based upon the model cell object, fill the array & lay it out
        layoutComponent (model);
    }

    /**
     * Init our member variables. Note that this screws all our
     * lists - cells, components, and marks - and sets up new ones
     * that have nothing in them. So don't just go calling it willy-nilly.
     */    
    protected void initMembers (int width, int height, Dimension csize) {
        // A negative size makes the array allocation throw. A zero size gives empty arrays and a
        // map with no cells.
        this.width=width;this.height=height;
        cellsize=csize;
        cells=new MapCell[width][height];
        components=new CellComponent [width][height];
        marks=new TreeMap();
    }

    /**
     * Do the layout for this components, and populate it with
     * our fisrt MapCell and CellComponents.
     */    
    protected void layoutComponent (MapCell model){
        super.setLayout(new TableLayout(layoutColumns(),layoutRows()));

        // This is set on the prototype before cloning. MapCell.clone is a shallow copy, so every
        // cell shares this same Dimension until setSize gives it another.
        model.setSize(cellsize); // let the MapCell know how we like things

        for (int y=0;y!=height;y++){
            for (int x=0;x!=width;x++){
                cells[x][y]=(MapCell)model.clone(); // use the MapCell object as a prototype for each cell
                components[x][y]=new CellComponent(this,cells[x][y],x,y); // wrap it in a CellComponent
                super.add(components[x][y],cellConstraints(x,y));
            }
        }
    }

    /**
     * The TableLayout columns: one per map column, each fixed to the cell width in pixels. For
     * example, 10 columns of 64 give a layout 640 pixels wide.
     */
    protected double [] layoutColumns (){
        double [] col = new double [width];
        for (int x=0;x!=width;x++) col[x]=cellsize.width;
        return col;
    }

    /**
     * The TableLayout rows: one per map row, each fixed to the cell height in pixels.
     */
    protected double [] layoutRows (){
        double [] row = new double [height];
        for (int y=0;y!=height;y++) row[y]=cellsize.height;
        return row;
    }

    /**
     * Where the cell at x, y goes in the layout. Constraints are (column, row), that is (x, y),
     * matching the [x][y] array order.
     */
    protected TableLayoutConstraints cellConstraints (int x, int y){
        return new TableLayoutConstraints(x,y);
    }

    /** Get our cells. */
    protected MapCell [][] getCells(){ return cells; }
    
    /**
     * Return the MapCell at the given coordinates, or null if outside the map.
     */    
    public MapCell getCell(int x,int y){
        if (!inBounds(x,y)) return null;
        return cells[x][y];
    }
    
    /**
     * This is just a wrapper that simply calls getCell(p.x,p.y)
     */    
    public MapCell getCell(Point p){
        return getCell(p.x,p.y);
    }

    /** 
     * Try to put a new MapCell in the map. 
     * @param p where to put it
     * @param cell the MapCell to put there
     */
    
    public void putCell(Point p, MapCell cell) {
        putCell (p.x,p.y,cell);
    }

    /** 
     * Try to put a new MapCell in the map. 
     * @param x the MapCell's X coordinate
     * @param y the MapCell's Y coordinate
     * @param cell the MapCell
     */
    
    public void putCell(int x,int y,MapCell cell){
        if (!inBounds(x,y)) return; // outside our borders, bail out.
        // A clone is stored, so later changes to the caller's cell don't reach the map.
        cells[x][y]=(MapCell)cell.clone(); // reuse the model cell
        cells[x][y].setSize(cellsize);
        // The old component still refers to the old cell, so it is replaced rather than reused,
        // and the new one takes over any mark. validate then lays out the new one.
        remove(components[x][y]);
        components[x][y]=new CellComponent(this, cells[x][y], x, y);
        components[x][y].setMark(getMark(x,y));
        add(components[x][y],cellConstraints(x, y));
        validate();
    }

    /**
     * Is this point within our bounds?
     */
    
    public boolean inBounds(int x,int y){
        return ((x>=0) && (y>=0) && (x<getMapWidth()) && (y<getMapHeight()));
    }
    
    /**
     * This is just a wrapper that calls inBounds(p.x,p.y).
     */    
    public boolean inBounds(Point p){
        return inBounds(p.x,p.y);
    }
    
    /** Return any MapMark object at that point, or null
     * if none. */
    public MapMark getMark(Point p){ // return a MapMark if any
        // TreeMap needs Comparable keys, and a fresh MapPoint must compare equal to the stored one
        // for the same coordinates, or the lookup finds nothing.
        return (MapMark) marks.get(new MapPoint(p));
    }

    /** Return any MapMark object at that point, or null
     * if none. */
    public MapMark getMark(int x, int y){ // return a MapMark if any
        // There is no bounds check here: an out-of-range point just finds no entry and gives null.
        return (MapMark) marks.get(new MapPoint(x,y));
    }

    /** Remove a MapMark from the map. */
    
    public void removeMark(Point p) {
        
        if (!(inBounds(p.x,p.y))) return;
        // The component is cleared and repainted only when a mark was stored there. The repaint
        // erases the drawn mark.
        if (marks.remove(new MapPoint(p))!=null){
            components[p.x][p.y].setMark(null);
            components[p.x][p.y].repaint();
        }
        
    }

    /** Remove a MapMark from the map. */
    
    public void removeMark(int x, int y) {
        removeMark(new Point(x,y));
    }

    /** Add a new mark to the map. */
    
    public void addMark(int x, int y, MapMark m){

        if (!(inBounds(x,y))) return;
        // The mark is kept on the component for painting and in marks for lookup. An existing mark
        // at the same point is replaced.
        components[x][y].setMark(m);
        marks.put(new MapPoint(x,y),m);
        components[x][y].repaint();
        
    }

    /** Add a new mark to the map. */
    
    public void addMark(Point p,MapMark m){
        this.addMark(p.x, p.y, m);
    }

    /** Move a mark */
    
    public void moveMark (Point start, Point end) {

        // Nothing moves unless both ends are in bounds.
        if ((!inBounds(start.x,start.y)) || (!inBounds(end.x,end.y))) return;
        MapMark m=getMark(start);
        if (m!=null){
            removeMark(start);
            addMark(end,m);
        }
    }

    /** Move a mark */
    
    public void moveMark (int x1, int y1, int x2, int y2) {
        moveMark(new Point(x1,y1), new Point(x2,y2));
    }

    /**
     * Remove all marks currently assigned to this map.
     */    
    public void clearMarks(){
        // iterate over a copy, since removeMark modifies the map
        Iterator i = new ArrayList(marks.keySet()).iterator();
        while (i.hasNext())
            removeMark((Point)(i.next()));
        marks.clear();

    }
    
    /**
     * Return our height.
     */
    
    public int getMapHeight(){ return height; }
    
    /**
     * Return our width.
     */
    
    public int getMapWidth(){ return width; }

    /**
     * Set our height.
     */

    public void setMapHeight (int h) { height = h; resizeMap(); }
    
    /**
     * Set our width.
     */

    public void setMapWidth (int w) { width = w; resizeMap(); }

    /**
     * Fit the cells, components, marks and layout to width and height. Cells still inside the
     * map stay with their marks; new places get blank MapCells.
     */
    protected void resizeMap (){
        MapCell [][] oldcells=cells;
        CellComponent [][] oldcomponents=components;
        cells=new MapCell[width][height];
        components=new CellComponent[width][height];
        super.removeAll();
        super.setLayout(new TableLayout(layoutColumns(),layoutRows()));
        for (int y=0;y!=height;y++){
            for (int x=0;x!=width;x++){
                if (x<oldcells.length && y<oldcells[x].length){
                    cells[x][y]=oldcells[x][y];
                    components[x][y]=oldcomponents[x][y];
                } else {
                    cells[x][y]=new MapCell();
                    cells[x][y].setSize(cellsize);
                    components[x][y]=new CellComponent(this,cells[x][y],x,y);
                }
                super.add(components[x][y],cellConstraints(x,y));
            }
        }
        Iterator i=marks.keySet().iterator();
        while (i.hasNext())
            if (!inBounds((Point)i.next())) i.remove();
        revalidate();
        repaint();
    }

    /**
     * Get the size of each cell in the map. Note that individual
     * cells may not be this big - this is a geometry thing, basically.
     */    
    public Dimension getCellsize(){ return cellsize; }
    
    /**
     * Set the size of each cell.
     */
    
    public void setCellsize (Dimension d){

        cellsize=d;
        // The maximum size is the whole map in pixels. For example, 10 x 10 cells of 64 x 64 give
        // 640 x 640.
        super.setMaximumSize(new Dimension (width*cellsize.width,height*cellsize.height));
        for (int x=0;x!=width;x++){
            for (int y=0;y!=height;y++){
                // Every component and cell gets the same Dimension instance d.
                components[x][y].setPreferredSize(d);
                cells[x][y].setSize(d);
            }
        }
        // The layout's columns and rows take the new size too.
        TableLayout layout=(TableLayout)getLayout();
        if (layout!=null){
            layout.setColumn(layoutColumns());
            layout.setRow(layoutRows());
        }
        revalidate();
        repaint();
    }
    
}  // end of Map
