/*
 * Builds the hex grid of Piece cells that forms the play area, hiding six cells so nineteen
 * remain, and empties every cell for a new game.
 */
package org.zaltelor.TakeItEasy;

import java.awt.Dimension;

import org.zaltelor.HexMap.HexMap;

public class Board extends HexMap
{

	public Board()
	{
		super(5, 5, new Piece(), new Dimension(64,64), 1);
		// Hidden cells paint nothing, ignore clicks and are skipped when scoring.
		getCell(0,0).setRevealed(false);
		getCell(4,0).setRevealed(false);
		getCell(0,4).setRevealed(false);
		getCell(4,4).setRevealed(false);
		getCell(1,4).setRevealed(false);
		getCell(3,4).setRevealed(false);
	}
	public void clear()
	{
		Piece p;
		for(int y = 0; y!=5; y++)
			for(int x = 0; x!=5; x++)
			{
				p = ((Piece) getCell(x,y));
				// setValue marks the piece non-empty, so setEmpty must follow it; revealed state
				// is untouched, so hidden cells stay hidden.
				p.setValue(0,0,0);
				p.setEmpty(true);
				p.setValidSpace(true);
			}
	}
}
