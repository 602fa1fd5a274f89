/*
 * Result dialog: an optional done line, then a name and a pet's label and count appended by
 * setPet.
 */
package unnamed;

public final class PetInfoForm extends Dialog
{
	public PetInfoForm(boolean result)
	{
		super(result ? Text.get(32) + "\n" : "", TextFont.defaultFont);
	}

	public final void setPet(Pet pet, String name)
	{
		text += name + "\n" + pet.label + " x" + pet.quantity;
	}
}
