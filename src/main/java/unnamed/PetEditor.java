/*
 * Confirmation dialog for an edit in one mode. setData with stone 0 stores the first pet id and
 * requests an offer; with a stone, it stores the second id and shows the stone. Any key sends the
 * mode, both ids and the stone, then shows the waiting dialog.
 */
package unnamed;

public final class PetEditor extends Dialog
{
	public final int mode;
	public final int[] sourceIds = new int[2];
	private int stone;

	public PetEditor(int mode)
	{
		super("", TextFont.defaultFont);
		this.mode = mode;
	}

	public final void setData(int stone, int id, String name, String description, byte quantity)
	{
		text = name + "\n" + description + "\n" + quantity;
		if (stone == 0)
		{
			sourceIds[0] = id;
			Packet p = new Packet(81);
			p.writeByte(84);
			p.writeByte(mode);
			p.writeInt(id);
			Connection.instance.send(p);
		}
		else
		{
			sourceIds[1] = id;
			this.stone = stone;
			text += "\n" + Text.get(31) + " " + stone;
		}
	}

	public final boolean keyPressed(int action)
	{
		Packet p = new Packet(81);
		p.writeByte(85);
		p.writeByte(mode);
		p.writeInt(sourceIds[0]);
		p.writeInt(sourceIds[1]);
		p.writeInt(stone);
		Connection.instance.send(p);
		Session.showWaiting();
		return true;
	}
}
