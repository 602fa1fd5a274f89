package unnamed;

public final class Theme
{
	private static final Theme theme = new Theme();

	public int background = 0x202040;
	public int panel = 0x404070;
	public int border = 0xA0A0D0;
	public int text = 0xFFFFFF;
	public int highlight = 0x6060A0;

	public static final Theme current()
	{
		return theme;
	}
}
