package unnamed;

/** The screen's background art, which is missing: a blank placeholder. */
public final class Backdrop
{
	public static final Backdrop instance = new Backdrop();

	public final void draw(int y)
	{
	}
}
