/*
 * Stand-in for the game's server: serves one client at a time on the loopback port, from a pet table
 * made of its arguments. Run: java stubs/PetServer.java PORT LABEL/DESCRIPTION/QUANTITY...
 * A line "ID QUANTITY" on standard input sets that pet's quantity and tells the client (86).
 */
import java.io.*;
import java.net.*;
import java.util.Vector;

public class PetServer
{
	static class Pet
	{
		int id;
		String label;
		String description;
		int quantity;
	}

	static Vector pets = new Vector();
	static int nextId = 1;
	static DataOutputStream out;
	static ByteArrayOutputStream bytes;

	public static void main(String[] args) throws IOException
	{
		for (int i = 1; i < args.length; i++)
		{
			String[] fields = args[i].split("/");
			add(fields[0], fields[1], Integer.parseInt(fields[2]));
		}
		ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 1, InetAddress.getLoopbackAddress());
		System.out.println("listening on " + args[0]);
		new Thread(PetServer::console).start();
		while (true)
		{
			Socket socket = server.accept();
			DataInputStream in = new DataInputStream(socket.getInputStream());
			out = new DataOutputStream(socket.getOutputStream());
			try
			{
				sendPets();
				while (true)
				{
					in.readUnsignedByte();
					byte[] data = new byte[in.readInt()];
					in.readFully(data);
					handle(new DataInputStream(new ByteArrayInputStream(data)));
				}
			}
			catch (IOException e)
			{
				System.out.println("client left");
			}
		}
	}

	static Pet add(String label, String description, int quantity)
	{
		Pet pet = new Pet();
		pet.id = nextId++;
		pet.label = label;
		pet.description = description;
		pet.quantity = quantity;
		pets.addElement(pet);
		return pet;
	}

	static Pet find(int id)
	{
		for (int i = 0; i < pets.size(); i++)
		{
			if (((Pet) pets.elementAt(i)).id == id)
			{
				return (Pet) pets.elementAt(i);
			}
		}
		return null;
	}

	/** Starts a message of command 81. */
	static DataOutputStream begin(int sub) throws IOException
	{
		bytes = new ByteArrayOutputStream();
		DataOutputStream message = new DataOutputStream(bytes);
		message.writeByte(sub);
		return message;
	}

	static void send() throws IOException
	{
		out.writeByte(81);
		out.writeInt(bytes.size());
		bytes.writeTo(out);
		out.flush();
	}

	static synchronized void sendPets() throws IOException
	{
		DataOutputStream message = begin(80);
		message.writeByte(pets.size());
		for (int i = 0; i < pets.size(); i++)
		{
			Pet pet = (Pet) pets.elementAt(i);
			message.writeInt(pet.id);
			message.writeUTF(pet.label);
			message.writeUTF(pet.description);
			message.writeByte(pet.quantity);
		}
		send();
	}

	static synchronized void handle(DataInputStream in) throws IOException
	{
		int sub = in.readByte();
		int mode = sub == 83 ? 0 : in.readByte();
		Pet pet = find(in.readInt());
		System.out.println("request " + sub + " mode " + mode + " pet " + pet.id);
		DataOutputStream message = begin(sub);
		if (sub == 84)
		{
			// a merge's partner is the first other pet
			Pet offer = pet;
			for (int i = 0; mode == 3 && offer == pet; i++)
			{
				offer = (Pet) pets.elementAt(i);
			}
			message.writeInt(offer.id);
			message.writeUTF(offer.label);
			message.writeUTF(offer.description);
			message.writeInt(4 * offer.quantity);
			if (mode == 3)
			{
				message.writeInt(offer.quantity);
			}
		}
		else if (sub == 85)
		{
			Pet other = find(in.readInt());
			int stone = in.readInt();
			if (mode == 2)
			{
				pet.quantity += stone;
			}
			else
			{
				pets.removeElement(pet);
				pets.removeElement(other);
				pet = add(pet.label, pet.description, pet.quantity + other.quantity);
			}
			message.writeInt(pet.id);
			message.writeInt(stone);
			message.writeUTF(pet.description);
			message.writeInt(pet.quantity);
		}
		else
		{
			pets.removeElement(pet);
			message.writeInt(pet.id);
		}
		send();
	}

	static void console()
	{
		try
		{
			BufferedReader reader = new BufferedReader(new InputStreamReader(System.in));
			for (String line = reader.readLine(); line != null; line = reader.readLine())
			{
				String[] fields = line.trim().split(" ");
				update(find(Integer.parseInt(fields[0])), Integer.parseInt(fields[1]));
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	static synchronized void update(Pet pet, int quantity) throws IOException
	{
		pet.quantity = quantity;
		DataOutputStream message = begin(86);
		message.writeInt(pet.id);
		message.writeUTF(pet.label);
		message.writeUTF(pet.description);
		message.writeByte(quantity);
		send();
	}
}
