package game;

import java.util.Vector;

/**
 * Records the id of each game class as its statics are set up.
 */
public final class Static
{
	public static Vector classes = new Vector();

	public static void regClass(int id)
	{
		// Ids are kept in call order, duplicates included.
		classes.addElement(new Integer(id));
	}
}
