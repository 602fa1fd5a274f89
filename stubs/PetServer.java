/*
 * Stand-in for the game's server, on the loopback port: java stubs/PetServer.java PORT LABEL/DESCRIPTION/QUANTITY...
 * A line "ID QUANTITY" on its standard input sets that pet's quantity and tells the client (86).
 */
import java.io.*;
import java.net.*;
import java.util.*;

public class PetServer
{
	static TreeMap pets = new TreeMap();
	static int nextId;
	static ServerSocket server;
	static DataOutputStream out;
	static ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	static DataOutputStream message = new DataOutputStream(bytes);

	static class Pet
	{
		int id = ++nextId;
		String label, description;
		int quantity;

		Pet(String[] fields)
		{
			label = fields[0];
			description = fields[1];
			quantity = Integer.parseInt(fields[2]);
			pets.put(id, this);
		}
	}

	public static void main(String[] args) throws IOException
	{
		for (int i = 1; i < args.length; i++)
		{
			new Pet(args[i].split("/"));
		}
		server = new ServerSocket(Integer.parseInt(args[0]), 1, InetAddress.getLoopbackAddress());
		System.out.println("listening");
		new Thread(PetServer::serve).start();
		Scanner input = new Scanner(System.in);
		while (input.hasNextInt())
		{
			Pet pet = (Pet) pets.get(input.nextInt());
			pet.quantity = input.nextInt();
			send(86, null, pet);
		}
	}

	static void serve()
	{
		while (true)
		{
			try
			{
				Socket socket = server.accept();
				DataInputStream in = new DataInputStream(socket.getInputStream());
				out = new DataOutputStream(socket.getOutputStream());
				send(80, null, null);
				while (true)
				{
					in.skipBytes(5);
					send(in.readByte(), in, null);
				}
			}
			catch (IOException e)
			{
				// the client left
			}
		}
	}

	static void write(Object... values) throws IOException
	{
		for (Object value : values)
		{
			if (value instanceof String) message.writeUTF((String) value);
			else if (value instanceof Byte) message.writeByte((Byte) value);
			else message.writeInt((Integer) value);
		}
	}

	static synchronized void send(int sub, DataInputStream in, Pet pet) throws IOException
	{
		int mode = in != null && sub > 83 ? in.readByte() : 0;
		if (in != null) pet = (Pet) pets.get(in.readInt());
		Object[] all = pets.values().toArray();
		write((byte) sub);
		if (sub == 80)
		{
			write((byte) all.length);
			for (int i = 0; i < all.length; i++)
			{
				pet = (Pet) all[i];
				write(pet.id, pet.label, pet.description, (byte) pet.quantity);
			}
		}
		else if (sub == 86) write(pet.id, pet.label, pet.description, (byte) pet.quantity);
		else if (sub == 83)
		{
			pets.remove(pet.id);
			write(pet.id);
		}
		else if (sub == 84)
		{
			Pet offer = mode == 2 ? pet : (Pet) all[all[0] == pet ? 1 : 0];
			write(offer.id, offer.label, offer.description, 4 * offer.quantity);
			if (mode == 3) write(offer.quantity);
		}
		else
		{
			Pet other = (Pet) pets.get(in.readInt());
			int stone = in.readInt();
			if (mode == 2) pet.quantity += stone;
			else
			{
				pets.remove(pet.id);
				pets.remove(other.id);
				pet = new Pet(new String[] {pet.label, pet.description, "" + (pet.quantity + other.quantity)});
			}
			write(pet.id, stone, pet.description, pet.quantity);
		}
		out.writeByte(81);
		out.writeInt(bytes.size());
		bytes.writeTo(out);
		out.flush();
		bytes.reset();
	}
}
