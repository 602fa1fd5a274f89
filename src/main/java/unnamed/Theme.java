/*
 * One shared colour set for panel fill, border and text, returned by current().
 */
package unnamed;

public final class Theme
{
	private static final Theme theme = new Theme();
	public final int panel = 0x404070, border = 0xA0A0D0, text = 0xFFFFFF;

	public static final Theme current()
	{
		return theme;
	}
}
