package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;

public final class Packet
{
	public final int command;
	ByteArrayOutputStream data = new ByteArrayOutputStream();
	private DataInputStream in;

	public Packet(int command)
	{
		this.command = command;
	}

	public Packet(int command, byte[] data)
	{
		this.command = command;
		in = new DataInputStream(new ByteArrayInputStream(data));
	}

	public final void writeByte(int b)
	{
		data.write(b);
	}

	public final void writeInt(int i)
	{
		for (int shift = 24; shift >= 0; shift -= 8)
		{
			data.write(i >> shift);
		}
	}

	public final DataInputStream reader()
	{
		return in;
	}

	public final void cleanup()
	{
		data = null;
		in = null;
	}
}
