package unnamed;

import vn.me.core.BaseCanvas;

public final class Backdrop
{
	public static final Backdrop instance = new Backdrop();

	public final void draw(int y)
	{
		BaseCanvas.g.setColor(Theme.current().background);
		BaseCanvas.g.fillRect(0, y, BaseCanvas.w, BaseCanvas.h - y);
	}
}
