package org.zaltelor.TakeItEasy;

import java.awt.Point;
import java.util.Random;
import java.util.Vector;

import javax.swing.JOptionPane;

import org.zaltelor.MapPanel.MapPanel;

public class GameController extends MapPanel
{
	private Vector<Piece> pieces = new Vector<Piece>(); //The stack of pieces
	private Board board = new Board(); //The game board
	private Sidebar sidebar = new Sidebar(); //A display of all pieces, and which are available
	private Random rand = new Random(); //Used to randomly pick pieces from the stack
	private Piece selected;
	private int oldScore = 0;
	private int numTurns = 0;
	public GameController() 
	{
		super();
		init(board, sidebar, true);
		// Must come before any click, because every Piece forwards its clicks through this shared
		// controller.
		Piece.setControl(this);
		createPieces();
		pickPiece();
		showString("Click on a space to put the highlighted piece there.");
	}
	private void pickPiece()
	{
		// A game draws at most 19 of the 27 pieces, so the stack never runs empty here.
		selected = pieces.remove(rand.nextInt(pieces.size()));
		selected.setEmpty(false);
		selected.setRevealed(true);
		sidebar.highlightPiece(selected);

	}
	private void createPieces()
	{
		//If the pieces vector still exists from a previous game, delete its contents.
		if(pieces == null) pieces = new Vector<Piece>();
		else pieces.clear();
		
		//create a piece for each possible combination of value pairs, and add it to the vector.
		int[] v = {1,5,9};
		int[] f = {2,6,7};
		int[] b = {3,4,8};
		for(int vi: v) 
			for(int fi: f)
				for(int bi: b)
				{
					Piece p = new Piece(vi,fi,bi);
					pieces.add(p);
					sidebar.addPiece(p);
				}
	}
	public void spaceClicked(int x, int y)
	{
		if(((Piece) board.getCell(x,y)).isEmpty() && ((Piece) board.getCell(x,y)).isValidSpace()) //If the player tries to put a piece where there already is one, ignore the click.
		{
			sidebar.removePiece(selected);
			board.putCell(x, y, selected); //selected is the piece that is currently highlighted
			numTurns++;
			// The board has 19 playable spaces, so the 19th placement ends the game without
			// drawing a new piece.
			if(numTurns == 19)
			{
				int score = findScore();
				showString("Your final score is " + score + ". Thanks for playing!");
				int yesno = JOptionPane.showConfirmDialog(null, "Your final score is " + score + ". Play again?");
				// Any other answer leaves the finished board in place.
				if(yesno == JOptionPane.YES_OPTION)
				{
					oldScore = 0;
					numTurns = 0;
					createPieces();
					board.clear();
					
					pickPiece();	
				}
			}
			else
			{
				pickPiece();	
				int score = findScore();
				if(score != oldScore)
				{
					oldScore = score;
					showString("Your score is now " + score);
				}
			}
			repaint();
		}
	}
	/**
	 * Sums the five columns and the five lines in each diagonal direction, each diagonal found
	 * where it crosses column 2.
	 */
	public int findScore()
	{
		int score = 0;
		for(int x = 0; x !=5; x++)
		{
			score += VScore(x);
			score += FScore(x);
			score += BScore(x);
		}
		return score;
	}
	/**
	 * Scores the middle cell's V times the count of revealed cells, or 0 if any revealed cell is
	 * empty or differs. For example, column 2 filled with 9s gives 45.
	 */
	private int VScore(int x)
	{
		int value = ((Piece) board.getCell(x, 2)).getV();
		int numpieces = 0;
		Piece p;
		for(int y = 0; y !=5; y++)
		{
			p = (Piece) board.getCell(x,y);
			if(p.isRevealed())
			{
				numpieces ++;
				if(p.isEmpty() || p.getV() != value) return 0;
			}
		}
		return value * numpieces;
	}
	/**
	 * Walks both ways from (2,i) until it leaves the board or meets a hidden cell. The start cell
	 * counts as one.
	 */
	private int FScore(int i)
	{
		int value = ((Piece) board.getCell(2,i)).getF();
		// An empty piece carries 0, so an unset middle cell scores nothing.
		if(value == 0) return 0;
		int numpieces = 1;
		Piece p;
		Point pt;
		pt = board.translateSW(2,i);
		while(board.inBounds(pt))
		{
			p = ((Piece)board.getCell(pt));
			if(!p.isRevealed()) break;
			numpieces++;
			if(p.isEmpty() || p.getF() != value) return 0;
			pt = board.translateSW(pt.x,pt.y);
		}
		pt = board.translateNE(2,i);
		while(board.inBounds(pt))
		{
			p = ((Piece)board.getCell(pt));
			if(!p.isRevealed()) break;
			numpieces++;
			if(p.isEmpty() || p.getF() != value) return 0;
			pt = board.translateNE(pt.x,pt.y);
		}
		return numpieces * value;
	}
	/**
	 * Same walk as FScore, along the SE/NW diagonals using B.
	 */
	private int BScore(int i)
	{
		int value = ((Piece) board.getCell(2,i)).getB();
		if(value == 0) return 0;
		int numpieces = 1;
		Piece p;
		Point pt;
		pt = board.translateSE(2,i);
		while(board.inBounds(pt))
		{
			p = ((Piece)board.getCell(pt));
			if(!p.isRevealed()) break;
			numpieces++;
			if(p.isEmpty() || p.getB() != value) return 0;
			pt = board.translateSE(pt.x,pt.y);
		}
		pt = board.translateNW(2,i);
		while(board.inBounds(pt))
		{
			p = ((Piece)board.getCell(pt));
			if(!p.isRevealed()) break;
			numpieces++;
			if(p.isEmpty() || p.getB() != value) return 0;
			pt = board.translateNW(pt.x,pt.y);
		}
		return numpieces * value;
	}
}
