/*
 * Holds the command bar height and draws panels, filled in the panel colour with a border-colour
 * outline inside the bounds.
 */
package unnamed;

import vn.me.core.BaseCanvas;

public final class UiMetrics
{
	public static int commandBarHeight = 20;

	public static final void drawPanel(int x, int y, int w, int h)
	{
		BaseCanvas.g.setColor(Theme.current().panel);
		BaseCanvas.g.fillRect(x, y, w, h);
		BaseCanvas.g.setColor(Theme.current().border);
		BaseCanvas.g.drawRect(x, y, w - 1, h - 1);
	}
}
