package org.zaltelor.MapPanel;

import info.clearthought.layout.TableLayout;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;

import org.zaltelor.Cartographer.ColorCell;
import org.zaltelor.Cartographer.Map;

/**
 * A JPanel that contains a JScrollPane holding our Map object 
 * in the middle, and optionally another JPanel that contains
 * optional controls, and optionally a text box at the bottom where
 * you can input and see game messages.
 */
public class MapPanel extends JPanel {

    /** The game map we're viewing. */
    protected Map map;
    
    /** The scroll pane holding the map. */
    protected JScrollPane mapscroll;
    
    /** The optional sidebar for holding controls and stuff*/
    protected JPanel sidebar;
    
    /** The field where the user types text. */
    protected JTextField textentry;     
    
    /** The area where we scroll out the text. */ 
    protected JTextArea textoutput; 
    
    /** The scroll area for our text output area. */
    protected JScrollPane textscroll;
    
    /** Whether or not we have text support. */
    private boolean text;
            
    /** The margin to use for each side of our layout. */
    public final static int BORDER=10;
            
    /**
     * Constructor: add a Map, wrapping it with a ScrollPane,
     * and plop it to the left of the sidebar.
     * @param map the map that we're panel'ing
     * @param sidebar the optional sidebar for our game controls (NULL if none)
     * @param text do we want a bottom panel for text?
     */
    
    public MapPanel (Map map, JPanel sidebar, boolean text){        
        init (map,sidebar,text);
    }  
    
    /**
     * Protected Constructor - subclass should call init if it uses this.
     * Use the other constructor by default.
     */
    
    protected MapPanel () {}
    
    /** 
     * Initialize our members and lay ourself out.
     */
    
    protected void init (Map map, JPanel sidebar, boolean text){
        
        this.map=map;
        this.sidebar=sidebar;
        this.text=text;
        
        // construct a layout that looks like this:
        // 10  -1   10
        // 10 map  side 10
        // 10     -1 10
        
        double [][] sizes = {
            {BORDER, -1, -2,BORDER},
            {BORDER, -1, 0.25 ,-2,BORDER}
        };
        // In TableLayout, -1 fills the leftover space, -2 takes the preferred size and 0.25 takes
        // a quarter. The columns are border, map, sidebar, border. The rows are border, map, text
        // output, text entry, border.
        super.setLayout(new TableLayout(sizes));
        
        mapscroll=new JScrollPane(map);
        // Scrolling moves half a cell per unit, for example 32 pixels for 64-pixel cells. Integer
        // division gives 0 for a 1-pixel cell.
        mapscroll.getVerticalScrollBar().setUnitIncrement(map.getCellsize().height/2);
        mapscroll.getHorizontalScrollBar().setUnitIncrement(map.getCellsize().width/2);
        
        // The map is centred in its cell at its preferred size. The sidebar spans column 2 from
        // the map row down to the text entry row.
        super.add(mapscroll,"1, 1, c, c");
        if (sidebar!=null)
            super.add(sidebar,"2, 1, 2, 3");
        
        if (text){
            
            // add a text entry field and output area at the bottom
            textentry=new JTextField();

            textoutput = new JTextArea();
            textoutput.setEditable(false);             
            textoutput.setRows(9);
            textscroll=new JScrollPane(textoutput);
            textscroll.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
            
            // The output fills row 2, and the entry sits in row 3 at its preferred height.
            super.add(textscroll,"1, 2, f, f");
            super.add(textentry,"1, 3");
        }
        super.validate();
    }
    
    /**
     * Make a specific point on the map visible.
     */
    
    public void scrollToCell (int x,int y) {    
        Dimension c=map.getCellsize();
        // This is the cell's pixel rectangle. For example, cell (3,2) with 64 x 64 cells is 64 x
        // 64 at (192,128).
        Rectangle r=new Rectangle (x*c.width,y*c.height,c.width,c.height);
        map.scrollRectToVisible(r);
    }
    
    /** Add an ActionListener (or derivative) to the text entry stuff. */
    public void addActionListener (ActionListener abl) {
        // Without text support, textentry and textoutput are never created, so this method and
        // showString do nothing.
        if (!text) return;
        textentry.addActionListener(abl);
    }

    /** Append a line to the text output and scroll to the bottom. */
    public void showString (String s) {
        if (!text) return;
        textoutput.append(s);
        // A newline is added only when it is missing, so each call ends on a line break.
        if (!s.endsWith("\n"))
            textoutput.append("\n");
        // The view jumps to the bottom only once the text is taller than its viewport.
        if (textoutput.getSize().height>textscroll.getSize().height)
            textscroll.getVerticalScrollBar().setValue(textscroll.getVerticalScrollBar().getMaximum());
    }
    
    /** 
     * A simple little test.
     */
    
    public static void main (String [] args){
        
        ColorCell cell=new ColorCell (Color.BLACK,Color.GREEN);
        cell.setDrawdot(true);
        
        Map map = new Map (10,10,cell,new Dimension(64,64));
        JFrame window=new JFrame("MapPanel Test");
        JPanel sidebar=new JPanel();
        // The width of 200 is what the preferred-size sidebar column uses; the height is kept
        // minimal.
        sidebar.setPreferredSize(new Dimension(200,1));
        sidebar.setBackground(Color.BLUE);
        window.getContentPane().add(new MapPanel(map,sidebar,true));
        window.pack();
        window.setVisible(true);
        window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    }

    // Getters

    public Map getMap() {return map;}

    public JPanel getSidebar() {return sidebar;}

    public boolean isText() {return text;}

    // Setters
    
    public void setMap (Map map) {this.map=map;}
    public void setSidebar (JPanel sidebar) {this.sidebar=sidebar;}
    public void setText (boolean text) {this.text=text;}
    
} // end of MapPanel
