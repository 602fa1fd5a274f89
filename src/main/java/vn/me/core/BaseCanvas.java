package vn.me.core;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

import unnamed.BaseScreen;

/** The network's changes take its lock too. */
public final class BaseCanvas extends Canvas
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
		new Timer().schedule(new TimerTask()
		{
			public final void run()
			{
				repaint();
			}
		}, 0, 50);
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
}
