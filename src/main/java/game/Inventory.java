package game;

import java.util.Hashtable;

/**
 * The player's items: id to count.
 */
public final class Inventory
{
	public static Hashtable items = new Hashtable();

	/**
	 * An id missing from the table counts as 0.
	 */
	public static int count(int id)
	{
		Integer n = (Integer) items.get(new Integer(id));
		return n == null ? 0 : n.intValue();
	}
}
