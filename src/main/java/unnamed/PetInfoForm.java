package unnamed;

public final class PetInfoForm extends Dialog
{
	private final boolean result;

	public PetInfoForm(boolean result)
	{
		super("", TextFont.defaultFont);
		this.result = result;
	}

	public final void setPet(Pet pet, String name)
	{
		text = (result ? Text.get(32) + "\n" : "") + name + "\n" + pet.label + " x" + pet.quantity;
	}
}
