/*
 * Exercises Map, its marks, resizing and mouse routing, and ColorCell painting, using cells and
 * marks that log what they hear into one static list. Cells are cloned from a model cell, so the
 * logging cells keep their name and all write to the same list. One test swaps Swing's
 * RepaintManager to record which cell components are asked to repaint, and the @After method puts
 * the default back.
 */
package org.zaltelor.Cartographer;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.RepaintManager;

import org.junit.After;
import org.junit.Test;

public class MapTest {

    /** What the cells and marks heard, shared by every clone. */
    static List<String> heard = new ArrayList<String>();

    /**
     * The name is logged with each event, so a test can tell a cell cloned from the model from one
     * put in later.
     */
    static class LoggingCell extends MapCell {
        String name="cell";
        public void mouseClicked(int x, int y, int button){ heard.add(name+" clicked "+x+","+y); }
        public void mousePressed(int x, int y, int button){ heard.add(name+" pressed "+x+","+y); }
    }

    static class LoggingMark extends MapMark {
        public void paintComponent(Graphics g){}
        public void mouseClicked(int x, int y, int button){ heard.add("mark clicked "+x+","+y); }
    }

    /**
     * Passing null makes Swing fall back to its default manager, so the recording manager
     * installed below does not stay in place for later tests.
     */
    @After
    public void resetRepaintManager(){ RepaintManager.setCurrentManager(null); }

    /**
     * The event lies at pixel (5,5) inside the component, yet the logs below expect map
     * coordinates such as 2,2, so cells and marks receive the cell's position, not the pixel.
     */
    private static MouseEvent event(JComponent c, int id, int modifiers, int button){
        return new MouseEvent(c, id, 0, modifiers, 5, 5, 1, false, button);
    }

    @Test
    public void marksAreKeptDrawnAndHearEventsBeforeTheCell(){
        // Cleared first because the list is static and outlives each test.
        heard.clear();
        Map map=new Map(4,4,new LoggingCell(),new Dimension(32,32));
        final List<JComponent> repainted=new ArrayList<JComponent>();
        // Installed after the map is built, so the list gathers repaint requests from the mark
        // calls that follow, not from building the map.
        RepaintManager.setCurrentManager(new RepaintManager(){
            public void addDirtyRegion(JComponent c, int x, int y, int w, int h){ repainted.add(c); }
        });
        MapMark mark=new LoggingMark();
        map.addMark(1,1,mark);
        // A fresh MapPoint with equal coordinates must find the mark stored through the int
        // overload.
        assertSame(mark,map.getMark(new MapPoint(1,1)));
        assertTrue(repainted.contains(map.components[1][1]));

        map.moveMark(1,1,2,2);
        assertNull(map.getMark(1,1));
        assertSame(mark,map.getMark(2,2));
        assertSame(mark,map.components[2][2].getMark());
        assertTrue(repainted.contains(map.components[2][2]));
        // Moving a mark onto its own cell must leave it there, so clearing the source cannot undo
        // the placement.
        map.moveMark(2,2,2,2);
        assertSame(mark,map.getMark(2,2));
        assertSame(mark,map.components[2][2].getMark());

        // The expected order is the mark first, then the cell underneath.
        map.components[2][2].mouseClicked(event(map.components[2][2],MouseEvent.MOUSE_CLICKED,0,MouseEvent.BUTTON1));
        assertEquals(List.of("mark clicked 2,2","cell clicked 2,2"),heard);

        // A second mark is added so clearMarks still has one left to remove after removeMark.
        map.addMark(0,3,new LoggingMark());
        map.removeMark(2,2);
        assertNull(map.getMark(2,2));
        assertNull(map.components[2][2].getMark());
        map.clearMarks();
        assertNull(map.getMark(0,3));
        assertNull(map.components[0][3].getMark());
    }

    @Test
    public void putCellStoresACloneUnderTheMark(){
        Map map=new Map(3,3);
        LoggingCell cell=new LoggingCell();
        cell.name="new";
        MapMark mark=new LoggingMark();
        map.addMark(1,2,mark);
        map.putCell(1,2,cell);
        assertSame(mark,map.components[1][2].getMark());
        // Renaming the original after putCell leaves the stored cell named "new", so the map holds
        // a clone. With a width of 3, valid x values run from 0 to 2, so (3,0) gives null.
        cell.name="changed";
        assertNotSame(cell,map.getCell(1,2));
        assertEquals("new",((LoggingCell)map.getCell(1,2)).name);
        assertNull(map.getCell(3,0));
        assertFalse(map.inBounds(0,-1));
    }

    @Test
    public void settersResizeTheMapKeepingItsCells(){
        Map map=new Map(2,2);
        MapCell kept=map.getCell(1,1);
        map.addMark(1,1,new LoggingMark());
        map.setMapWidth(3);
        map.setMapHeight(4);
        assertSame(kept,map.getCell(1,1));
        map.putCell(2,3,new LoggingCell());
        assertTrue(map.getCell(2,3) instanceof LoggingCell);
        // The default cell here is 32 by 32: 3 columns times 32 is 96 wide, 4 rows times 32 is 128
        // high.
        assertEquals(new Dimension(96,128),map.getPreferredSize());
        // Shrinking to one row drops row 1 and the mark on it; the width stays 96 and the height
        // falls to 32.
        map.setMapHeight(1);
        assertNull(map.getMark(1,1));
        assertEquals(new Dimension(96,32),map.getPreferredSize());
    }

    @Test
    public void draggingWithAButtonHeldPressesEachCellEntered(){
        heard.clear();
        Map map=new Map(4,4,new LoggingCell(),new Dimension(32,32));
        CellComponent dragged=map.components[1][0], moved=map.components[2][0];
        // Entering (1,0) with button 1 held counts as a press there; entering (2,0) with no button
        // held logs nothing, so only one entry is expected.
        dragged.mouseEntered(event(dragged,MouseEvent.MOUSE_ENTERED,InputEvent.BUTTON1_DOWN_MASK,MouseEvent.NOBUTTON));
        moved.mouseEntered(event(moved,MouseEvent.MOUSE_ENTERED,0,MouseEvent.NOBUTTON));
        assertEquals(List.of("cell pressed 1,0"),heard);
    }

    @Test
    public void setCellsizeResizesTheLayout(){
        Map map=new Map(4,4,new MapCell(),new Dimension(64,64));
        map.setCellsize(new Dimension(32,32));
        assertEquals(new Dimension(128,128),map.getPreferredSize());
        map.setSize(map.getPreferredSize());
        map.doLayout();
        // After the cells shrink from 64 to 32, cell (1,2) sits at x 1*32=32 and y 2*32=64, and
        // the MapCell itself takes the new size.
        assertEquals(new java.awt.Rectangle(32,64,32,32),map.components[1][2].getBounds());
        assertEquals(new Dimension(32,32),map.getCell(1,2).getSize());
    }

    /**
     * Paints a cell straight onto a white 64 by 64 image, with no map or layout involved.
     */
    private static BufferedImage paint(MapCell cell){
        BufferedImage image=new BufferedImage(64,64,BufferedImage.TYPE_INT_RGB);
        Graphics g=image.getGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0,0,64,64);
        cell.paintComponent(g);
        return image;
    }

    @Test
    public void colorCellIsFilledWithADotAtItsCentre(){
        ColorCell cell=new ColorCell(Color.BLACK,Color.GREEN);
        cell.setSize(new Dimension(64,64));
        assertEquals(Color.BLACK.getRGB(),paint(cell).getRGB(32,32));
        cell.setDrawdot(true);
        BufferedImage dotted=paint(cell);
        // With the dot on, it spans 64*3/8=24 to 24+64/4=40 each way, so the centre (32,32) is
        // green while (4,60) and (60,32) outside it stay black.
        assertEquals(Color.GREEN.getRGB(),dotted.getRGB(32,32));
        assertEquals(Color.BLACK.getRGB(),dotted.getRGB(4,60));
        assertEquals(Color.BLACK.getRGB(),dotted.getRGB(60,32));
    }
}
