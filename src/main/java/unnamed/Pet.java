/*
 * List row for one pet, drawn as label and count, e.g. "Cat x3", inset 5 pixels; copyFrom copies
 * the data fields, not the bounds.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Pet extends Component
{
	public int id;
	public String label, description;
	public byte quantity;

	public final void setQuantity(byte quantity)
	{
		this.quantity = quantity;
	}

	public final void copyFrom(Pet pet)
	{
		id = pet.id;
		label = pet.label;
		description = pet.description;
		quantity = pet.quantity;
	}

	public final void paint(Graphics g)
	{
		TextFont.defaultFont.drawString(g, label + " x" + quantity, x + 5, y + 5, 0);
	}
}
