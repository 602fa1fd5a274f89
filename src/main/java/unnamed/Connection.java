package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

/**
 * The link to the game's server. Wire: byte command, int length, the bytes.
 */
public final class Connection implements Runnable
{
	public static final Connection instance = new Connection();
	private DataInputStream in;
	private DataOutputStream out;

	public final void open(String url)
	{
		try
		{
			StreamConnection connection = (StreamConnection) Connector.open(url);
			in = connection.openDataInputStream();
			out = connection.openDataOutputStream();
			new Thread(this).start();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	public final synchronized void send(Packet p)
	{
		try
		{
			out.writeByte(p.command);
			out.writeInt(p.data.size());
			p.data.writeTo(out);
			out.flush();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	public final void run()
	{
		DataInputStream in = this.in;
		try
		{
			while (true)
			{
				int command = in.readUnsignedByte();
				byte[] data = new byte[in.readInt()];
				in.readFully(data);
				Session.onMessage(new Packet(command, data));
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
}
