package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import vn.me.core.BaseCanvas;

/**
 * A screen: what it draws, its parts, the soft-key bar, and a menu or form shown over it.
 */
public abstract class BaseScreen
{
	public boolean opaque;
	public Theme theme;
	public Container container = new Container();
	public Command selectCommand;
	public Command cancelCommand;
	private final boolean commandBar;
	Vector menu;
	int menuIndex;
	private int menuAnchor;
	Component form;
	private boolean formReady;

	public BaseScreen(boolean commandBar)
	{
		this.commandBar = commandBar;
	}

	public abstract void drawScreen();

	public void handleCommand(Object param)
	{
	}

	public final void paint()
	{
		Graphics g = BaseCanvas.g;
		int w = BaseCanvas.w;
		int barY = BaseCanvas.h - UiMetrics.commandBarHeight;
		if (!opaque)
		{
			Backdrop.instance.draw(0);
		}
		drawScreen();
		container.paint(g);
		if (commandBar)
		{
			UiMetrics.drawPanel(0, barY, w, UiMetrics.commandBarHeight);
			TextFont.defaultFont.drawString(g, selectCommand.label, 4, barY + 2, 0);
			TextFont.defaultFont.drawString(g, cancelCommand.label, w - 4, barY + 2, Graphics.TOP | Graphics.RIGHT);
		}
		if (form != null)
		{
			form.paint(g);
		}
		if (menu != null)
		{
			int row = TextFont.defaultFont.getHeight() + 4;
			int y = menuAnchor == Graphics.VCENTER ? (barY - menu.size() * row) / 2 : barY - menu.size() * row;
			UiMetrics.drawPanel(w / 4, y, w / 2, menu.size() * row);
			for (int i = 0; i < menu.size(); i++, y += row)
			{
				if (i == menuIndex)
				{
					g.setColor(Theme.current().highlight);
					g.fillRect(w / 4, y, w / 2, row);
				}
				TextFont.defaultFont.drawString(g, ((Command) menu.elementAt(i)).label, w / 4 + 4, y + 2, 0);
			}
		}
	}

	/** The index one step UP or DOWN from index, kept in 0..count-1. */
	static final int step(int index, int action, int count)
	{
		return Math.max(0, Math.min(count - 1, index + (action == Canvas.UP ? -1 : action == Canvas.DOWN ? 1 : 0)));
	}

	public final void keyPressed(int keyCode)
	{
		// soft keys: -6 left, -7 right
		int action = BaseCanvas.instance.getGameAction(keyCode);
		boolean select = keyCode == -6 || action == Canvas.FIRE;
		if (menu != null)
		{
			Command command = (Command) menu.elementAt(menuIndex);
			menuIndex = step(menuIndex, action, menu.size());
			if (select || keyCode == -7)
			{
				menu = null;
			}
			if (select)
			{
				command.perform(container);
			}
		}
		else if (form != null)
		{
			if (keyCode == -7)
			{
				closeForm();
			}
			else if (select && formReady)
			{
				form.keyPressed(Canvas.FIRE);
			}
		}
		else if (select)
		{
			selectCommand.perform(container);
		}
		else if (keyCode == -7)
		{
			cancelCommand.perform(container);
		}
		else
		{
			container.keyPressed(action);
		}
	}

	public final void pointerPressed(int x, int y)
	{
		for (int i = 0; i < container.itemCount; i++)
		{
			Component item = (Component) container.items.elementAt(i);
			if (item.command != null && x >= item.x && y >= item.y && x < item.x + item.width && y < item.y + item.height)
			{
				item.command.perform(item);
			}
		}
	}

	public final void showMenu(Vector commands, int anchor)
	{
		menu = commands;
		menuIndex = 0;
		menuAnchor = anchor;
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

	/** This program has one screen: leaving it ends the MIDlet. */
	public final void close()
	{
		BaseCanvas.instance.midlet.notifyDestroyed();
	}
}
