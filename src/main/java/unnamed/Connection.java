/*
 * Shared socket link: open starts a thread that connects, sets out, and then decodes frames,
 * handing each packet to Session.onMessage on that thread. send writes from the caller's thread
 * and needs that connection to exist, since out stays null until then.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

/** Wire: byte command, int length, the bytes. */
public final class Connection implements Runnable
{
	public static final Connection instance = new Connection();
	private String url;
	private DataOutputStream out;

	public final void open(String url)
	{
		this.url = url;
		new Thread(this).start();
	}

	public final void send(Packet p)
	{
		try
		{
			out.writeByte(p.command);
			out.writeInt(p.size());
			out.write(p.toByteArray());
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	public final void run()
	{
		try
		{
			StreamConnection connection = (StreamConnection) Connector.open(url);
			DataInputStream in = connection.openDataInputStream();
			out = connection.openDataOutputStream();
			// Any IOException, including one from onMessage, ends the loop and the thread.
			while (true)
			{
				int command = in.read();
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
