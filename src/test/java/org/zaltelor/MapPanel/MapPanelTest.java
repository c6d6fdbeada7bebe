/*
 * Tests MapPanel shown in a real frame: its main method, the scrolling text output, the text
 * entry's action listeners, and scrolling the map to a cell. Frames are built and driven on the
 * Swing event thread through invokeAndWait, and every frame is disposed after each test.
 */
package org.zaltelor.MapPanel;

import static org.junit.Assert.*;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;
import org.zaltelor.Cartographer.ColorCell;
import org.zaltelor.Cartographer.Map;

public class MapPanelTest {

    private JFrame window;

    @After
    public void closeWindows(){
        for (Frame f: Frame.getFrames()) f.dispose();
    }

    /**
     * Building the frame inside invokeAndWait means the panel is laid out and visible when this
     * returns.
     */
    private MapPanel show(Dimension size) throws Exception {
        final MapPanel panel=new MapPanel(new Map(10,10),new JPanel(),true);
        SwingUtilities.invokeAndWait(() -> {
            window=new JFrame();
            window.getContentPane().add(panel);
            window.setSize(size);
            window.setVisible(true);
        });
        return panel;
    }

    @Test
    public void mainShowsTheTestWindow(){
        MapPanel.main(new String[0]);
        JFrame frame=null;
        for (Frame f: Frame.getFrames()) if ("MapPanel Test".equals(f.getTitle())) frame=(JFrame)f;
        MapPanel panel=(MapPanel)frame.getContentPane().getComponent(0);
        assertEquals(10,panel.getMap().getMapWidth());
        assertEquals(10,panel.getMap().getMapHeight());
        assertTrue(panel.getMap().getCell(9,9) instanceof ColorCell);
        assertEquals(java.awt.Color.BLUE,panel.getSidebar().getBackground());
        assertSame(panel.getMap(),((JScrollPane)panel.getComponent(0)).getViewport().getView());
    }

    @Test
    public void showStringKeepsTheNewestLineInView() throws Exception {
        final MapPanel panel=show(new Dimension(400,400));
        for (int i=0;i!=30;i++){
            final int line=i;
            // Each line is added on the event thread, as a Swing caller would add it.
            SwingUtilities.invokeAndWait(() -> panel.showString("line "+line));
        }
        // This empty task runs only after any work the showString calls queued on the event
        // thread.
        SwingUtilities.invokeAndWait(() -> {});
        // Every line ends in a newline, and the view's bottom edge must equal the text area's
        // height, which means it is scrolled to the end.
        assertTrue(panel.textoutput.getText().endsWith("line 28\nline 29\n"));
        Rectangle view=panel.textscroll.getViewport().getViewRect();
        assertEquals(panel.textoutput.getHeight(),view.y+view.height);
    }

    @Test
    public void actionListenersHearTheTextEntry() throws Exception {
        MapPanel panel=show(new Dimension(400,400));
        final List<String> heard=new ArrayList<String>();
        panel.addActionListener(e -> heard.add(e.getActionCommand()));
        panel.textentry.setText("north");
        // postActionEvent notifies the field's listeners at once on this thread, and the panel is
        // expected to pass the entered text on as the action command.
        panel.textentry.postActionEvent();
        assertEquals(List.of("north"),heard);
    }

    @Test
    public void scrollToCellBringsTheCellIntoView() throws Exception {
        final MapPanel panel=show(new Dimension(300,300));
        SwingUtilities.invokeAndWait(() -> panel.scrollToCell(8,9));
        Rectangle view=panel.mapscroll.getViewport().getViewRect();
        // With 32-pixel cells, cell (8,9) spans x 256 to 288 and y 288 to 320, beyond what a 300
        // by 300 frame shows unscrolled.
        assertTrue(view.contains(new Rectangle(8*32,9*32,32,32)));
    }
}
