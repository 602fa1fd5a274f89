package vn.me.core;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

import unnamed.BaseScreen;

/**
 * The full-screen canvas: paints the screen and hands it keys and pointer presses. The network's
 * changes are made under its lock too, and a thread repaints so that they are shown.
 */
public final class BaseCanvas extends Canvas implements Runnable
{
	public static int w;
	public static int h;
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
		new Thread(this).start();
	}

	protected final synchronized void paint(Graphics g)
	{
		BaseCanvas.g = g;
		screen.paint();
	}

	public final synchronized void keyPressed(int keyCode)
	{
		screen.keyPressed(keyCode);
	}

	public final synchronized void pointerPressed(int x, int y)
	{
		screen.pointerPressed(x, y);
	}

	public final void run()
	{
		while (true)
		{
			repaint();
			try
			{
				Thread.sleep(50);
			}
			catch (InterruptedException e)
			{
				return;
			}
		}
	}
}
