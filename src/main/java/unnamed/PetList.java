/*
 * Scrolling pet list: paints only the rows that fit and highlights the selected one. UP and DOWN
 * move the selection, telling the selected item's listener each time.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import vn.me.core.BaseCanvas;

public final class PetList extends Container
{
	public int selectedIndex;
	private final int rowHeight;

	public PetList(int y, int width, int height, int rowHeight)
	{
		setBounds((BaseCanvas.w - width) / 2, y, width, height);
		this.rowHeight = rowHeight;
	}

	public final void setItems(Pet[] pets)
	{
		removeAll();
		for (int i = 0; i < pets.length; i++)
		{
			add(pets[i]);
		}
	}

	public final void select(int index)
	{
		selectedIndex = index;
		Component item = getSelected(false);
		if (item.listener != null) item.listener.handleCommand(new Object[] {null, item});
	}

	public final Component getSelected(boolean focusableOnly)
	{
		// An index past the end, as in an empty list, yields the list itself.
		Component item = selectedIndex < itemCount ? (Component) items.elementAt(selectedIndex) : this;
		return focusableOnly && !item.focusable ? this : item;
	}

	public final void paint(Graphics g)
	{
		// Scrolls only once the selection passes the window, keeping it on the last visible row;
		// e.g. height 100, rows 20 and index 7 give first 3, so rows 3 to 7 show.
		int first = Math.max(0, selectedIndex + 1 - height / rowHeight);
		for (int i = first; i < itemCount && i < first + height / rowHeight; i++)
		{
			Component item = (Component) items.elementAt(i);
			item.setBounds(x, y + (i - first) * rowHeight, width, rowHeight);
			if (i == selectedIndex) UiMetrics.drawPanel(x, item.y, width, rowHeight);
			item.paint(g);
		}
	}

	public final boolean keyPressed(int action)
	{
		if (action != Canvas.UP && action != Canvas.DOWN) return false;
		select(BaseScreen.step(selectedIndex, action, itemCount));
		return true;
	}
}
