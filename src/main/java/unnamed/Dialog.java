/*
 * Panel that shows its text word-wrapped to the width less 10 pixels, one line per font height,
 * inset 5 pixels from the top-left.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class Dialog extends Component
{
	protected String text;
	private final TextFont font;

	public Dialog(String text, TextFont font)
	{
		this.text = text;
		this.font = font;
	}

	public void paint(Graphics g)
	{
		UiMetrics.drawPanel(x, y, width, height);
		String[] lines = font.wrap(text, width - 10);
		for (int i = 0; i < lines.length; i++)
		{
			font.drawString(g, lines[i], x + 5, y + 5 + i * font.getHeight(), 0);
		}
	}
}
