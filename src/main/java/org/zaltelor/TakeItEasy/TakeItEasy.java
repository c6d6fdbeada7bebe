/*
 * Runs the game as an applet or as a standalone window, each holding one GameController.
 */
package org.zaltelor.TakeItEasy;

import javax.swing.JApplet;
import javax.swing.JFrame;

public class TakeItEasy extends JApplet
{
	public void start()
	{
		if (getContentPane().getComponentCount()!=0) return; // restarted: keep the game we have
		GameController control = new GameController();
		getContentPane().add(control);
	}
	public static void main(String[] args)
	{
		GameController control = new GameController();
		JFrame window = new JFrame("Take It Easy!");
		window.getContentPane().add(control);
		window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// Sizes the window to fit the controller before it is shown.
		window.pack();
		window.setVisible( true );
	}
}
