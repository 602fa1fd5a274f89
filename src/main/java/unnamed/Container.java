/*
 * Component that keeps its children in a Vector, paints them in order, and offers each key to them
 * in order until one returns true. add, remove and removeAll keep itemCount equal to the Vector's
 * size.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class Container extends Component
{
	public Vector items = new Vector();
	public int itemCount;

	public final void add(Component item)
	{
		items.addElement(item);
		itemCount++;
	}

	public final void remove(Component item)
	{
		if (items.removeElement(item)) itemCount--;
	}

	public final void removeAll()
	{
		items.removeAllElements();
		itemCount = 0;
	}

	public void paint(Graphics g)
	{
		for (int i = 0; i < itemCount; i++)
		{
			((Component) items.elementAt(i)).paint(g);
		}
	}

	public boolean keyPressed(int action)
	{
		for (int i = 0; i < itemCount; i++)
		{
			if (((Component) items.elementAt(i)).keyPressed(action)) return true;
		}
		return false;
	}
}
