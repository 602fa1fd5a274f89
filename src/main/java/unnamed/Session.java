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

	public static final void onMessage(Packet msg)
	{
		synchronized (BaseCanvas.instance)
		{
			PetListScreen screen = (PetListScreen) BaseCanvas.instance.screen;
			DataInputStream in = msg.reader();
			try
			{
				switch (msg.command == 81 ? in.readByte() : 0)
				{
					case 80:
						Pet[] pets = new Pet[in.readByte()];
						for (int i = 0; i < pets.length; i++)
						{
							pets[i] = new Pet();
							pets[i].id = in.readInt();
							pets[i].label = in.readUTF();
							pets[i].description = in.readUTF();
							pets[i].setQuantity(in.readByte());
						}
						screen.setPets(pets);
						break;
					case 83:
						screen.onPetDeleted(msg);
						break;
					case 84:
						screen.onEditResponse(msg);
						break;
					case 85:
						screen.onPetSaved(msg);
						break;
					case 86:
						screen.onPetUpdated(msg);
						break;
				}
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			msg.cleanup();
		}
	}
}
