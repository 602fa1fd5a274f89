/*
 * Base widget with bounds, a focus flag, a command fired by pointer hits and a listener screen; it
 * paints nothing and consumes no keys.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class Component
{
	public int x, y, width, height;
	public boolean focusable = true;
	public Command command;
	public BaseScreen listener;

	public final void setBounds(int x, int y, int width, int height)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public final void setCommand(Command command)
	{
		this.command = command;
	}

	public void paint(Graphics g)
	{
	}

	public boolean keyPressed(int action)
	{
		return false;
	}
}
