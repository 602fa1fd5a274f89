/*
 * Stand-in for the game's server: serves one client at a time on the loopback port, from the pets given.
 * Run: java stubs/PetServer.java PORT LABEL/DESCRIPTION/QUANTITY...
 * A line "ID QUANTITY" on standard input sets that pet's quantity and tells the client (86).
 */
import java.io.*;
import java.net.*;
import java.util.Scanner;
import java.util.Vector;

public class PetServer
{
	static Vector pets = new Vector();
	static int nextId;
	static ServerSocket server;
	static DataOutputStream out;
	static ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	static DataOutputStream message = new DataOutputStream(bytes);

	static class Pet
	{
		int id = ++nextId;
		String label;
		String description;
		int quantity;

		Pet(String label, String description, int quantity)
		{
			this.label = label;
			this.description = description;
			this.quantity = quantity;
			pets.addElement(this);
		}
	}

	public static void main(String[] args) throws IOException
	{
		for (int i = 1; i < args.length; i++)
		{
			String[] fields = args[i].split("/");
			new Pet(fields[0], fields[1], Integer.parseInt(fields[2]));
		}
		server = new ServerSocket(Integer.parseInt(args[0]), 1, InetAddress.getLoopbackAddress());
		System.out.println("listening on " + args[0]);
		new Thread(PetServer::serve).start();
		Scanner input = new Scanner(System.in);
		while (input.hasNextInt())
		{
			Pet pet = find(input.nextInt());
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
					// command 81 and the length, then the body that send reads
					in.readByte();
					in.readInt();
					send(in.readByte(), in, null);
				}
			}
			catch (IOException e)
			{
				System.out.println("client left");
			}
		}
	}

	static Pet find(int id)
	{
		for (int i = 0; i < pets.size(); i++)
		{
			if (((Pet) pets.elementAt(i)).id == id) return (Pet) pets.elementAt(i);
		}
		return null;
	}

	/** Writes id, label, description, then the quantity: an offer's as its price, int, else a byte. */
	static void write(Pet pet, boolean offer) throws IOException
	{
		message.writeInt(pet.id);
		message.writeUTF(pet.label);
		message.writeUTF(pet.description);
		if (offer) message.writeInt(4 * pet.quantity);
		else message.writeByte(pet.quantity);
	}

	/** Answers the request (83, 84, 85) that in holds, or sends the pets (80) or the pet given (86). */
	static synchronized void send(int sub, DataInputStream in, Pet pet) throws IOException
	{
		int mode = sub == 84 || sub == 85 ? in.readByte() : 0;
		if (in != null)
		{
			pet = find(in.readInt());
			System.out.println("request " + sub + " mode " + mode + " pet " + pet.id);
		}
		message.writeByte(sub);
		if (sub == 80)
		{
			message.writeByte(pets.size());
			for (int i = 0; i < pets.size(); i++)
			{
				write((Pet) pets.elementAt(i), false);
			}
		}
		else if (sub == 86) write(pet, false);
		else if (sub == 83)
		{
			pets.removeElement(pet);
			message.writeInt(pet.id);
		}
		else if (sub == 84)
		{
			// a merge's partner is the first other pet
			Pet offer = pet;
			for (int i = 0; mode == 3 && offer == pet; i++)
			{
				offer = (Pet) pets.elementAt(i);
			}
			write(offer, true);
			if (mode == 3) message.writeInt(offer.quantity);
		}
		else
		{
			Pet other = find(in.readInt());
			int stone = in.readInt();
			if (mode == 2) pet.quantity += stone;
			else
			{
				pets.removeElement(pet);
				pets.removeElement(other);
				pet = new Pet(pet.label, pet.description, pet.quantity + other.quantity);
			}
			message.writeInt(pet.id);
			message.writeInt(stone);
			message.writeUTF(pet.description);
			message.writeInt(pet.quantity);
		}
		out.writeByte(81);
		out.writeInt(bytes.size());
		bytes.writeTo(out);
		out.flush();
		bytes.reset();
	}
}
