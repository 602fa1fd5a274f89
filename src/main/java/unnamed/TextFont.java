package unnamed;

import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class TextFont
{
	public static TextFont defaultFont = new TextFont(Font.getDefaultFont());
	private final Font font;

	private TextFont(Font font)
	{
		this.font = font;
	}

	public final void drawString(Graphics g, String text, int x, int y, int anchor)
	{
		g.setFont(font);
		g.setColor(Theme.current().text);
		g.drawString(text, x, y, anchor == 0 ? Graphics.TOP | Graphics.LEFT : anchor);
	}

	public final int getHeight()
	{
		return font.getHeight();
	}

	/** Breaks the text at '\n' and between words, so that each line fits the width. */
	public final String[] wrap(String text, int width)
	{
		Vector lines = new Vector();
		String line = null;
		for (int i = 0, start = 0; i <= text.length(); i++)
		{
			char c = i < text.length() ? text.charAt(i) : '\n';
			if (c == ' ' || c == '\n')
			{
				String word = text.substring(start, i);
				if (line != null && font.stringWidth(line + " " + word) > width)
				{
					lines.addElement(line);
					line = null;
				}
				line = line == null ? word : line + " " + word;
				start = i + 1;
				if (c == '\n')
				{
					lines.addElement(line);
					line = null;
				}
			}
		}
		String[] result = new String[lines.size()];
		lines.copyInto(result);
		return result;
	}

	public static final InputStream open(String name)
	{
		return TextFont.class.getResourceAsStream(name);
	}
}
