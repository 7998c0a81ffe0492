/*
 * Parses /items.txt into Item objects on first use and caches them; find scans that cache for an
 * id.
 */
package game;

import java.util.Vector;

/**
 * The items of /items.txt, a line each: id|name|price in currency 1|price in currency 2.
 */
public final class ItemCatalog
{
	private static Vector items;

	public static Vector items()
	{
		if (items == null)
		{
			items = new Vector();
			Vector lines = Strings.readLines("/items.txt");
			for (int i = 0; i < lines.size(); i++)
			{
				String[] f = ServerClient.split((String) lines.elementAt(i), '|');
				Item item = new Item();
				item.id = Integer.parseInt(f[0]);
				item.name = f[1];
				item.prices[0] = Integer.parseInt(f[2]);
				item.prices[1] = Integer.parseInt(f[3]);
				items.addElement(item);
			}
		}
		return items;
	}

	public static Item find(short id)
	{
		// Calling items() in the condition loads the catalogue if find runs first. find returns
		// null when no item has that id.
		for (int i = 0; i < items().size(); i++)
		{
			if (((Item) items.elementAt(i)).id == id)
			{
				return (Item) items.elementAt(i);
			}
		}
		return null;
	}
}
