package unnamed;

public final class Theme
{
	private static final Theme theme = new Theme();
	public final int background = 0x202040;
	public final int panel = 0x404070;
	public final int border = 0xA0A0D0;
	public final int text = 0xFFFFFF;
	public final int highlight = 0x6060A0;

	public static final Theme current()
	{
		return theme;
	}
}
