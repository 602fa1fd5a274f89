/*
 * Shows a paged list of pets with an info panel above it, and runs edit, merge and delete actions
 * over the network connection. setPets fills the list and points each pet's listener back at this
 * screen. handleCommand serves two cases: command ids from buttons and menus, and a null command
 * with a sender, which refreshes the infoLines that drawScreen paints. Menu choices 3 and 4 open a
 * PetEditor in mode 2 or 3 and remember selectedPet; choice 5 sends a delete request. Incoming
 * packets reach onEditResponse, onPetSaved, onPetDeleted and onPetUpdated, which refill the editor
 * or rebuild the pets array and list.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import vn.me.core.BaseCanvas;

public final class PetListScreen extends BaseScreen
{
	private PetList petList;
	private Pet[] pets;
	private String[] infoLines;
	private PetEditor editor;
	private Pet selectedPet;
	
	private int arrowY = 96;
	/**
	 * Two 30-pixel arrows sit side by side, ending 15 pixels from the right edge; with w = 240 the
	 * left one spans 165–195 and the right one 195–225.
	 */
	private int leftArrowX = BaseCanvas.w - 30 - 30 - 15;
	private int rightArrowX = BaseCanvas.w - 30 - 15;
	
	private ArrowButton leftArrow;
	private ArrowButton rightArrow;
	
	public PetListScreen()
	{
		super(true);
		
		opaque = true;
		theme = Theme.current();
		
		cancelCommand = new Command(1, Text.get(2), this); 
		
		petList = new PetList(114, BaseCanvas.w - 30, BaseCanvas.h - 100 - 15 - 9 - UiMetrics.commandBarHeight, 30);
		container.add(petList);
		
		selectCommand = new Command(2, Text.get(7), this);
		
		// A failed image load is only printed, so construction goes on and the button gets a null
		// image.
		Image leftImage = null;
		try
		{
			leftImage = Image.createImage("/pet/left.png");
		}
		catch (IOException ioe)
		{
			ioe.printStackTrace();
		}
		leftArrow = new ArrowButton(leftImage);
		leftArrow.setBounds(leftArrowX, arrowY, 30, 20);
		// Ids 17 and 18 are handled in handleCommand, where they step the selection back or
		// forward.
		leftArrow.setCommand(new Command(17, "", this));
		
		Image rightImage = null;
		try 
		{
			rightImage = Image.createImage("/pet/right.png");
		}
		catch (IOException ioe)
		{
			ioe.printStackTrace();
		}
		rightArrow = new ArrowButton(rightImage);
		rightArrow.setBounds(rightArrowX, arrowY, 30, 20);
		rightArrow.setCommand(new Command(18, "", this));
	}
	
	public final void setPets(Pet[] pets)
	{
		// The arrows are removed first so that repeated calls never add them twice.
		container.remove(leftArrow);
		container.remove(rightArrow);
		
		if (pets != null && pets.length > 0)
		{
			this.pets = pets;
			
			for (int i = 0; i < this.pets.length; i++)
			{
				// Each pet reports back to this screen through its listener, as onPetUpdated does
				// with handleCommand.
				this.pets[i].listener = this;
			}
			
			petList.setItems(pets);
			petList.select(0);
			
			// arrows only make sense with more than one page
			if (petList.itemCount > 1)
			{
				container.add(leftArrow);
				container.add(rightArrow);
			}
		}
		else
		{
			// On null or empty input a non-focusable message replaces the list contents, and the
			// pets field keeps its earlier value.
			Dialog dialog = new Dialog(Text.get(27), TextFont.defaultFont);
			dialog.focusable = false;
			petList.removeAll();
			petList.add(dialog);
		}
	}
	
	public final void drawScreen()
	{
		BaseCanvas.g.setColor(0);
		BaseCanvas.g.fillRect(0, 0, BaseCanvas.w, BaseCanvas.h);
		
		Backdrop.instance.draw(0);
		UiMetrics.drawPanel(10, 20, BaseCanvas.w - 20, 80);
		
		//draw info
		if (infoLines != null)
		{
			// Wrapped info lines stack downward from y = 25 inside the top panel, each one font
			// height plus 2 pixels apart.
			int y = 25;
			for (int i = 0; i < infoLines.length; i++)
			{
				TextFont.defaultFont.drawString(BaseCanvas.g, infoLines[i], 20, y, 0);
				y += TextFont.defaultFont.getHeight() + 2;
			}
		}
		
		UiMetrics.drawPanel(10, 100, BaseCanvas.w - 20, BaseCanvas.h - 100 - 5 - UiMetrics.commandBarHeight);
		
		//draw indicator
		int x = 20;
		// One dot per list item, 10 pixels apart from x = 20, with the selected one in white;
		// three items give dots at 20, 30 and 40.
		for (int i = 0; i < petList.itemCount; ++i)
		{
			if (i == petList.selectedIndex)
			{
				BaseCanvas.g.setColor(0xFFFFFF);
			}
			else
			{
				BaseCanvas.g.setColor(0x989898);
			}
			
			BaseCanvas.g.fillArc(x, 107, 5, 5, 0, 360);
			x += 10;
		}
	}

	public final void handleCommand(Object param)
	{
		// The parameter is an Object[] holding the Command in slot 0 and the sending component in
		// slot 1.
		Command cmd = (Command)((Object[])param)[0];
		
		if (cmd == null) //no command: the sender in the second slot changed
		{
			Component sender = (Component)((Object[])param)[1];
			boolean exists = false;
			// The sender is matched by identity; if it is not one of the pets, the info panel is
			// cleared.
			for (int i = 0; i < pets.length; i++)
			{
				if (sender == pets[i])
				{
					exists = true;
				}
			}
			
			if (!exists)
			{
				infoLines = null;
				return;
			}
			
			Pet pet = (Pet)sender;
			// When the pet has no description, infoLines keeps whatever text was shown before.
			if (pet.description != null)
			{
				infoLines = TextFont.defaultFont.wrap(pet.description, BaseCanvas.w - 40);
			}
		}
		else
		{
			switch (cmd.id)
			{
				case 1: 
					close();
					break;
										
				case 2:
					Component selected = petList.getSelected(true);
					// A null result or the list itself means no pet is chosen, so no menu opens.
					if (selected == null || selected == petList) break;
					
					Vector options = new Vector();
					// These three entries map to the command cases 3, 4 and 5 below.
					options.addElement(new Command(3, Text.get(28), this));
					options.addElement(new Command(4, Text.get(29), this));
					options.addElement(new Command(5, Text.get(2), this));
					showMenu(options, Graphics.VCENTER);
						
					break;
					
				case 3:
					selected = petList.getSelected(true);
					if (selected == null || selected == petList) break;
					
					Pet pet = (Pet)petList.getSelected(true);
					if (pet == null) break;
					
					// The mode chosen here decides how onEditResponse reads the reply and how
					// onPetSaved applies the result.
					editor = new PetEditor(2);
					editor.setData(0, pet.id, pet.label, pet.description, pet.quantity);
					
					showForm(editor, false);
					
					// Kept for onPetSaved, whose mode-3 path copies this pet into the new merged
					// one.
					selectedPet = pet;
					
					break;	
					
				case 4:
					selected = petList.getSelected(true);
					if (selected == null || selected == petList) break;
					
					pet = (Pet)petList.getSelected(true);
					if (pet == null) break;
					
					editor = new PetEditor(3);
					editor.setData(0, pet.id, pet.label, pet.description, pet.quantity);
					
					showForm(editor, false);
					
					selectedPet = pet;
					
					break;
					
				case 5:
					selected = petList.getSelected(true);
					if (selected == null || selected == petList) break;
					
					pet = (Pet)petList.getSelected(true);
					if (pet == null) break;
					
					// The waiting indicator is shown before the request carrying the pet id is
					// sent.
					Session.showWaiting();
					
					Packet p = new Packet(81);
					p.writeByte(83);
					p.writeInt(pet.id);
					Connection.instance.send(p);
					p.cleanup();
					
					break;		
					
				case 17:
					// Stepping back stops at index 0 rather than wrapping.
					petList.select(petList.selectedIndex == 0? 0 : petList.selectedIndex - 1);
					break;
					
				case 18:
					// Stepping forward stops at the last item rather than wrapping.
					petList.select(petList.selectedIndex == (petList.itemCount - 1)? (petList.itemCount - 1) : petList.selectedIndex + 1);						
					break;			
					
				default:
					super.handleCommand(param);
					break;
			}
		}
	}

	/*************************************
	 * EDITOR EVENTS
	 **************************************/
	
	public final void onEditResponse(Packet msg)
	{
		// Replies are ignored when no editor has been opened from the menu.
		if (editor == null) return;
		
		try 
		{
			// Fields must be read in packet order: id, name, description and price, then one extra
			// quantity int in mode 3.
			int petId = msg.reader().readInt();
			String name = msg.reader().readUTF();		
			String description = msg.reader().readUTF();
			int price = msg.reader().readInt();
			
			switch (editor.mode)
			{
					case 2:
						// A price of 12 gives stone 2; any other price gives 1.
						int stone = 1;
						if (price == 12)
						{
							stone = 2;
						}
						
						editor.setData(stone, petId, name, description, (byte) 0);
						
						break;
						
					case 3:		
						int quantity = msg.reader().readInt();
						// The int is narrowed to a byte, so values above 127 wrap; 200 becomes
						// -56.
						editor.setData(1, petId, name, description, (byte) quantity);
						
						break;
			}
			
			showForm(editor, true);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	public final void onPetSaved(Packet msg)
	{
		try 
		{
			int petId = msg.reader().readInt();	
			int stone = msg.reader().readInt();
			String name = msg.reader().readUTF();		
			int quantity = msg.reader().readInt();
			Pet newPet;
			Pet pet;
			
			// In mode 2 the matching pet is updated in place, with the name stored as its
			// description and the stone as its label text.
			if (editor.mode == 2)
			{
				for (int i = 0; i < pets.length; i++)
				{
					if (pets[i].id == petId)
					{						
						pet = pets[i];
						pet.description = name;
						pet.label = String.valueOf(stone);
						pet.setQuantity((byte) quantity);
					}
				}
			}
			else
			{
				newPet = new Pet();
				newPet.copyFrom(selectedPet);
				
				newPet.id = petId;
				newPet.label = String.valueOf(stone);
				newPet.description = name;
				newPet.setQuantity((byte) quantity);
				
				newPet.listener = this;
				
				//reset list: the two source pets are replaced by the new one
				Pet[] newPets = new Pet[pets.length - 1];
				int pos = 0;
				for (int i = 0; i < pets.length; i++)
				{
					if (pets[i].id != editor.sourceIds[0] && pets[i].id != editor.sourceIds[1])
					{
						newPets[pos++] = pets[i];
					}
				}
				
				newPets[pos] = newPet;
				
				pets = newPets;
				
				// The list is detached while its items are replaced, then re-added with the first
				// item selected.
				container.remove(petList);
				
				petList.setItems(pets);
				petList.select(0);
				
				container.add(petList);			
			}
			
			closeForm();
			
			// The result form gets a fresh Pet built from the received values, not the list entry.
			PetInfoForm ctl = new PetInfoForm(true);
			Pet infoPet = new Pet();
			infoPet.id = petId;
			infoPet.label = String.valueOf(stone);
			infoPet.setQuantity((byte) quantity);

			ctl.setPet(infoPet, name);
			showForm(ctl, false);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	public final void onPetDeleted(Packet msg)
	{
		try 
		{
			int petId = msg.reader().readInt();
			
			// The array is one shorter, which fits exactly only when petId matches one pet.
			Pet[] newPets = new Pet[pets.length - 1];
			int pos = 0;
			for (int i = 0; i < pets.length; i++)
			{
				if (pets[i].id != petId)
				{
					newPets[pos++] = pets[i];					
				}
			}
			
			pets = newPets;
			
			container.remove(petList);
			
			petList.setItems(pets);
			petList.select(0);
			
			container.add(petList);
			
			closeForm();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	public final void onPetUpdated(Packet msg)
	{
		try
		{
			int petId = msg.reader().readInt();
			String label = msg.reader().readUTF();
			String name = msg.reader().readUTF();
			byte quantity = msg.reader().readByte();
			
			for (int i = 0; i < pets.length; i++)
			{
				if (pets[i].id == petId)
				{
					Pet pet = pets[i];
					pet.description = name;
					pet.label = label;
					pet.setQuantity(quantity);
					
					// The info text is rebuilt only when the updated pet is the one currently
					// selected.
					if (petList.getSelected(true) == pet)
					{
						// This routes through the null-command branch of handleCommand, with the
						// pet as the sender, so that its info is shown again.
						pet.listener.handleCommand(new Object[] {null, pet});
					}
					
					// The scan stops at the first match, so at most one pet is updated.
					break;
				}
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
}
