package unnamed;

import javax.microedition.lcdui.Graphics;

import vn.me.core.BaseCanvas;

public final class UiMetrics
{
	public static int commandBarHeight = 20;

	public static final void drawPanel(int x, int y, int w, int h)
	{
		Graphics g = BaseCanvas.g;
		g.setColor(Theme.current().panel);
		g.fillRect(x, y, w, h);
	}
}
