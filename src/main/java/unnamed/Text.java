/*
 * Interface strings by index; an index outside the table throws ArrayIndexOutOfBoundsException.
 */
package unnamed;

public final class Text
{
	private static final String[] table = {"", "", "Drop", "", "", "", "", "Select", "", "", "", "", "", "", "",
		"", "", "", "", "", "", "", "", "", "", "", "", "You have no pets", "Upgrade", "Merge", "Please wait",
		"Stone", "Done"};

	public static final String get(int index)
	{
		return table[index];
	}
}
