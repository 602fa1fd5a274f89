/*
 * Full-screen canvas that exposes its size, itself and the Graphics of the current paint through
 * statics for the UI code. It forwards paint, keys and pointer presses to the current screen and
 * repaints after each input.
 */
package vn.me.core;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

import unnamed.BaseScreen;

public final class BaseCanvas extends Canvas
{
	public static int w, h;
	public static Graphics g;
	public static BaseCanvas instance;
	public BaseScreen screen;
	public final MIDlet midlet;

	public BaseCanvas(MIDlet midlet)
	{
		setFullScreenMode(true);
		w = getWidth();
		h = getHeight();
		instance = this;
		this.midlet = midlet;
	}

	protected final void paint(Graphics g)
	{
		BaseCanvas.g = g;
		screen.paint();
	}

	public final void keyPressed(int keyCode)
	{
		screen.keyPressed(keyCode);
		repaint();
	}

	public final void pointerPressed(int x, int y)
	{
		screen.pointerPressed(x, y);
		repaint();
	}
}
