/*
 * Default-font text helper: draws in the theme's text colour, gives the line height, wraps text to
 * a pixel width, and opens class-path resources.
 */
package unnamed;

import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class TextFont
{
	public static TextFont defaultFont = new TextFont();
	private final Font font = Font.getDefaultFont();

	public final void drawString(Graphics g, String text, int x, int y, int anchor)
	{
		g.setFont(font);
		g.setColor(Theme.current().text);
		g.drawString(text, x, y, anchor);
	}

	public final int getHeight()
	{
		return font.getHeight();
	}

	public final String[] wrap(String text, int width)
	{
		Vector lines = new Vector();
		String line = "";
		// The added newline makes the loop flush the final line.
		text += '\n';
		for (int i = 0, start = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			if (c != ' ' && c != '\n') continue;
			String word = text.substring(start, start = i + 1);
			// Breaks before a word that overflows, but not while the line is empty, so an
			// over-wide word stays whole; e.g. if only "ab cd" fits, "ab cd ef" gives "ab cd" and
			// "ef".
			if (line.length() > 0 && font.stringWidth(line + word.trim()) > width)
			{
				lines.addElement(line.trim());
				line = "";
			}
			line += word;
			if (c != '\n') continue;
			lines.addElement(line.trim());
			line = "";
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
