package unnamed;

public final class Theme
{
	private static final Theme theme = new Theme();
	public final int background = 0x202040, panel = 0x404070, border = 0xA0A0D0, text = 0xFFFFFF, highlight = 0x6060A0;

	public static final Theme current()
	{
		return theme;
	}
}
