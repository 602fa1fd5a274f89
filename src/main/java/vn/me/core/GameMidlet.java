/*
 * Starts the app: shows the canvas with a pet list screen, then connects to the address in the
 * server system property, or to a local default.
 */
package vn.me.core;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.Connection;
import unnamed.PetListScreen;

public final class GameMidlet extends MIDlet
{
	protected final void startApp()
	{
		BaseCanvas canvas = new BaseCanvas(this);
		canvas.screen = new PetListScreen();
		Display.getDisplay(this).setCurrent(canvas);
		String server = System.getProperty("server");
		// Opened after the screen is set, because incoming packets cast the current screen.
		Connection.instance.open(server == null ? "socket://localhost:19128" : server);
	}

	protected final void pauseApp()
	{
	}

	protected final void destroyApp(boolean unconditional)
	{
	}
}
