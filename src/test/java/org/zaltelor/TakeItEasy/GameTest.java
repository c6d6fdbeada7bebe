/*
 * Plays Take It Easy through GameController without real mouse events, calling each cell's
 * mouseClicked as CellComponent would. Helpers read the sidebar Map of waiting pieces, the message
 * area and the revealed board spaces. The tests check placement, line scoring, and the end-of-game
 * dialog, which a Swing timer answers while the last click waits on it.
 */
package org.zaltelor.TakeItEasy;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.Timer;

import org.junit.After;
import org.junit.Test;
import org.zaltelor.Cartographer.Map;

public class GameTest {

	@After
	public void closeWindows()
	{
		for(Frame f: Frame.getFrames()) f.dispose();
	}

	/** Clicks a cell as CellComponent passes the click on. */
	private static void click(Map map, int x, int y)
	{
		map.getCell(x,y).mouseClicked(x, y, MouseEvent.BUTTON1);
	}
	private static Piece piece(Map map, int x, int y)
	{
		return (Piece) map.getCell(x,y);
	}
	private static Map sidebarOf(GameController control)
	{
		return (Map) control.getSidebar().getComponent(0);
	}
	/** The one sidebar piece waiting to be placed, or null. */
	private static Piece highlighted(GameController control)
	{
		Map display = sidebarOf(control);
		Piece found = null;
		// The sidebar is scanned as 3 columns of 9, and the assertion fails if more than one
		// non-empty piece is highlighted.
		for(int x = 0; x!=3; x++)
			for(int y = 0; y!=9; y++)
				if(piece(display,x,y).highlight && !piece(display,x,y).isEmpty())
				{
					assertNull("two pieces highlighted", found);
					found = piece(display,x,y);
				}
		return found;
	}
	private static String messages(GameController control)
	{
		for(Component c: control.getComponents())
			if(c instanceof JScrollPane && ((JScrollPane) c).getViewport().getView() instanceof JTextArea)
				return ((JTextArea) ((JScrollPane) c).getViewport().getView()).getText();
		return null;
	}
	private static String lastMessage(GameController control)
	{
		// split drops trailing empty strings, so text ending in a newline still yields its last
		// real line: "a\nb\n" gives "b".
		String[] lines = messages(control).split("\n");
		return lines[lines.length-1];
	}
	private static List<Point> spaces(Map board)
	{
		List<Point> spaces = new ArrayList<Point>();
		// Only revealed cells on the 5 by 5 grid count as spaces.
		for(int y = 0; y!=5; y++)
			for(int x = 0; x!=5; x++)
				if(board.getCell(x,y).isRevealed()) spaces.add(new Point(x,y));
		return spaces;
	}
	/** Fills the board, answers the closing dialog with the given option, and returns its message. */
	private static String playToTheEnd(GameController control, int answer)
	{
		Map board = control.getMap();
		final String[] asked = new String[1];
		// The last click is expected to open a modal option dialog and not return until it closes.
		// This timer fires every 50 ms on the event thread, records the dialog's message, and sets
		// the chosen value, which closes a JOptionPane dialog with that answer.
		Timer answerer = new Timer(50, e -> {
			for(Window w: Window.getWindows())
				if(w instanceof JDialog && w.isShowing())
				{
					JOptionPane pane = (JOptionPane) ((JDialog) w).getContentPane().getComponent(0);
					asked[0] = (String) pane.getMessage();
					pane.setValue(answer);
				}
		});
		answerer.start();
		for(Point p: spaces(board)) click(board, p.x, p.y);
		// Stopped once every space is filled and the dialog answered, so it cannot answer a later
		// dialog.
		answerer.stop();
		return asked[0];
	}

	@Test
	public void mainOpensTheGameWindow()
	{
		TakeItEasy.main(new String[0]);
		JFrame window = null;
		for(Frame f: Frame.getFrames()) if("Take It Easy!".equals(f.getTitle())) window = (JFrame) f;
		GameController control = (GameController) window.getContentPane().getComponent(0);
		assertTrue(control.getMap() instanceof Board);
		// 19 of the 25 grid cells are revealed, and the corner (1,4) is not.
		assertEquals(19, spaces(control.getMap()).size());
		assertFalse(control.getMap().getCell(1,4).isRevealed());
		assertNotNull(highlighted(control));
		assertEquals("Click on a space to put the highlighted piece there.\n", messages(control));
	}

	@Test
	public void aClickOnAnEmptySpacePlacesTheHighlightedPiece()
	{
		GameController control = new GameController();
		Map board = control.getMap();
		Map display = sidebarOf(control);
		Piece first = highlighted(control);
		// The first piece's sidebar slot, which the placed piece must map back to and which must
		// then be empty.
		Point slot = ((Sidebar) control.getSidebar()).getCoords(first);
		click(board, 2, 2);
		assertFalse(piece(board,2,2).isEmpty());
		assertEquals(slot, ((Sidebar) control.getSidebar()).getCoords(piece(board,2,2)));
		assertTrue(piece(display,slot.x,slot.y).isEmpty());
		Piece second = highlighted(control);
		assertNotNull(second);

		// A filled space, a hidden corner and a sidebar slot are refused.
		click(board, 2, 2);
		click(board, 0, 0);
		click(display, 1, 2);
		assertTrue(piece(board,0,0).isEmpty());
		assertTrue(piece(board,1,2).isEmpty());
		// The refused clicks leave (2,2) holding the first piece's value and the same piece
		// highlighted.
		assertEquals(first.getV(), piece(board,2,2).getV());
		assertSame(second, highlighted(control));
	}

	@Test
	public void fullLinesScoreTheirValueTimesTheirLength()
	{
		GameController control = new GameController();
		Map board = control.getMap();
		// A line of three F = 6, from (2,0) down to the left
		board.putCell(0, 1, new Piece(1,6,3));
		board.putCell(1, 0, new Piece(1,6,3));
		board.putCell(2, 0, new Piece(1,6,3));
		// A line of four B = 4, from (0,2) down to the right, ended by a hidden corner
		board.putCell(0, 2, new Piece(1,2,4));
		board.putCell(1, 2, new Piece(1,2,4));
		board.putCell(2, 3, new Piece(1,2,4));
		board.putCell(3, 3, new Piece(1,2,4));
		// Each full line scores its shared value times its length: 3*6=18 plus 4*4=16.
		assertEquals(18 + 16, control.findScore());

		// Column 4, completed by a click
		int v = highlighted(control).getV();
		// These pieces share their first value with the highlighted piece, so once the click at
		// (4,3) places it, the three-cell column adds 3*v.
		board.putCell(4, 1, new Piece(v,2,3));
		board.putCell(4, 2, new Piece(v,2,3));
		click(board, 4, 3);
		assertEquals(18 + 16 + 3*v, control.findScore());
		assertEquals("Your score is now " + (18 + 16 + 3*v), lastMessage(control));

		// A line with another value on it scores nothing.
		board.putCell(1, 0, new Piece(1,7,3));
		// Changing one piece of the first line to 7 removes its 18, leaving 16+3*v.
		assertEquals(16 + 3*v, control.findScore());
	}

	/**
	 * The timeout ends the test if the closing dialog is never answered.
	 */
	@Test(timeout = 60000)
	public void yesAfterTheLastPlacementStartsANewGame()
	{
		GameController control = new GameController();
		Map board = control.getMap();
		String asked = playToTheEnd(control, JOptionPane.YES_OPTION);
		assertTrue(asked, asked.matches("Your final score is \\d+\\. Play again\\?"));
		assertTrue(lastMessage(control).matches("Your final score is \\d+\\. Thanks for playing!"));
		// Yes starts over: every revealed space is empty and a new piece is highlighted.
		for(Point p: spaces(board)) assertTrue(piece(board,p.x,p.y).isEmpty());
		assertNotNull(highlighted(control));
		// Spaces emptied by the new game score as empty ones.
		for(int f: new int[] {2,6,7})
		{
			board.putCell(0, 1, new Piece(1,f,3));
			board.putCell(1, 0, new Piece(1,f,3));
			assertEquals(0, control.findScore());
		}
		click(board, 2, 2);
		assertFalse(piece(board,2,2).isEmpty());
	}

	@Test(timeout = 60000)
	public void noAfterTheLastPlacementKeepsTheFinishedBoard()
	{
		GameController control = new GameController();
		Map board = control.getMap();
		playToTheEnd(control, JOptionPane.NO_OPTION);
		// No leaves every space filled, and the last message reports the same score findScore
		// computes.
		for(Point p: spaces(board)) assertFalse(piece(board,p.x,p.y).isEmpty());
		assertEquals("Your final score is " + control.findScore() + ". Thanks for playing!", lastMessage(control));
	}

	@Test
	public void theAppletShowsTheGame()
	{
		TakeItEasy applet = new TakeItEasy();
		// start() is expected to put a GameController showing its opening message into the content
		// pane.
		applet.start();
		GameController control = (GameController) applet.getContentPane().getComponent(0);
		assertEquals("Click on a space to put the highlighted piece there.\n", messages(control));
	}
}
