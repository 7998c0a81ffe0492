package game;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * A pack of named images. Format: a short count, then per entry its name (UTF), an int length and
 * that many bytes of PNG.
 */
public final class ResourcePack
{
	private static Hashtable entries;

	public static void open(String name)
	{
		entries = new Hashtable();
		try
		{
			DataInputStream in = new DataInputStream("".getClass().getResourceAsStream(name));
			// On an IOException the entries read before it stay in the table.
			for (int n = in.readShort(); n > 0; n--)
			{
				String key = in.readUTF();
				byte[] data = new byte[in.readInt()];
				in.readFully(data);
				entries.put(key, data);
			}
			in.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}

	public static void close()
	{
		entries = null;
	}

	/**
	 * Needs open() first and a key the pack holds; close() drops every entry.
	 */
	public static Image loadImage(String key)
	{
		byte[] data = (byte[]) entries.get(key);
		return Image.createImage(data, 0, data.length);
	}
}
