/*
 * Decodes packets on the connection thread for the current screen, which must be a PetListScreen.
 * Sub-code 80 is parsed here into new pets; 83 to 86 pass the packet on to the screen; other codes
 * are ignored. A repaint is then requested.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

import vn.me.core.BaseCanvas;

public final class Session
{
	public static final void showWaiting()
	{
		BaseCanvas.instance.screen.showForm(new Dialog(Text.get(30), TextFont.defaultFont), false);
	}

	public static final void onMessage(Packet msg) throws IOException
	{
		PetListScreen screen = (PetListScreen) BaseCanvas.instance.screen;
		DataInputStream in = msg.reader();
		int sub = in.readByte();
		if (sub == 80)
		{
			Pet[] pets = new Pet[in.readByte()];
			for (int i = 0; i < pets.length; i++)
			{
				Pet pet = pets[i] = new Pet();
				pet.id = in.readInt();
				pet.label = in.readUTF();
				pet.description = in.readUTF();
				pet.setQuantity(in.readByte());
			}
			screen.setPets(pets);
		}
		else if (sub == 83) screen.onPetDeleted(msg);
		else if (sub == 84) screen.onEditResponse(msg);
		else if (sub == 85) screen.onPetSaved(msg);
		else if (sub == 86) screen.onPetUpdated(msg);
		BaseCanvas.instance.repaint();
	}
}
