/*
 * A message: a command byte with either an outgoing body built big-endian through writeByte and
 * writeInt, or, for received data, a stream from reader; reader is null for outgoing packets.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;

public final class Packet extends ByteArrayOutputStream
{
	public final int command;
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
		write(b);
	}

	public final void writeInt(int i)
	{
		for (int shift = 24; shift >= 0; shift -= 8)
		{
			write(i >> shift);
		}
	}

	public final DataInputStream reader()
	{
		return in;
	}

	public final void cleanup()
	{
		reset();
		in = null;
	}
}
