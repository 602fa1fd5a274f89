/*
 * Base of a full-screen view that paints in layers: the subclass's content, then the container,
 * then a command bar with the select and cancel labels, then any form, then any menu. Keys go to
 * the top layer only: an open menu, else an open form, else the soft-key commands, else the
 * container. Subclasses must set both commands before the first paint and receive actions through
 * handleCommand.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import vn.me.core.BaseCanvas;

public abstract class BaseScreen
{
	public boolean opaque;
	public Theme theme;
	public Container container = new Container();
	public Command selectCommand, cancelCommand;
	Vector menu;
	int menuIndex;
	Component form;
	boolean formReady;

	public BaseScreen(boolean commandBar)
	{
	}

	public abstract void drawScreen();

	public void handleCommand(Object param)
	{
	}

	public final void paint()
	{
		Graphics g = BaseCanvas.g;
		TextFont font = TextFont.defaultFont;
		int w = BaseCanvas.w;
		int y = BaseCanvas.h - UiMetrics.commandBarHeight;
		drawScreen();
		container.paint(g);
		UiMetrics.drawPanel(0, y, w, UiMetrics.commandBarHeight);
		font.drawString(g, selectCommand.label, 4, y + 2, 0);
		font.drawString(g, cancelCommand.label, w - 4, y + 2, Graphics.TOP | Graphics.RIGHT);
		if (form != null) form.paint(g);
		if (menu == null) return;
		int row = font.getHeight() + 4;
		// Centres the menu in the space above the bar; e.g. bar top 300 with 3 rows of 20 gives y
		// = (300 - 60) / 2 = 120.
		y = (y - menu.size() * row) / 2;
		UiMetrics.drawPanel(w / 4, y, w / 2, menu.size() * row);
		for (int i = 0; i < menu.size(); i++)
		{
			font.drawString(g, (i == menuIndex ? "> " : "") + ((Command) menu.elementAt(i)).label, w / 4 + 4, y + 2 + i * row, 0);
		}
	}

	/**
	 * Moves one step for UP or DOWN and clamps to 0..count-1; with count 0 the result is still 0.
	 */
	static final int step(int index, int action, int count)
	{
		return Math.max(0, Math.min(count - 1, index + (action == Canvas.UP ? -1 : action == Canvas.DOWN ? 1 : 0)));
	}

	public final void keyPressed(int keyCode)
	{
		// the soft keys: -6 left, -7 right
		int action = BaseCanvas.instance.getGameAction(keyCode);
		boolean select = keyCode == -6 || action == Canvas.FIRE;
		if (menu != null)
		{
			// The entry is read before stepping, so a select acts on the highlighted one.
			Command command = (Command) menu.elementAt(menuIndex);
			menuIndex = step(menuIndex, action, menu.size());
			if (select || keyCode == -7) menu = null;
			if (select) command.perform(container);
		}
		else if (form != null)
		{
			// FIRE reaches the form only when it was shown ready, so a waiting dialog can only be
			// dismissed.
			if (keyCode == -7) closeForm();
			else if (select && formReady) form.keyPressed(Canvas.FIRE);
		}
		else if (select) selectCommand.perform(container);
		else if (keyCode == -7) cancelCommand.perform(container);
		else container.keyPressed(action);
	}

	public final void pointerPressed(int x, int y)
	{
		for (int i = 0; i < container.itemCount; i++)
		{
			Component c = (Component) container.items.elementAt(i);
			if (c.command != null && x >= c.x && y >= c.y && x < c.x + c.width && y < c.y + c.height) c.command.perform(c);
		}
	}

	public final void showMenu(Vector commands, int anchor)
	{
		menu = commands;
		menuIndex = 0;
	}

	public final void showForm(Component form, boolean ready)
	{
		form.setBounds(10, BaseCanvas.h / 4, BaseCanvas.w - 20, BaseCanvas.h / 2);
		this.form = form;
		formReady = ready;
	}

	public final void closeForm()
	{
		form = null;
	}

	public final void close()
	{
		BaseCanvas.instance.midlet.notifyDestroyed();
	}
}
