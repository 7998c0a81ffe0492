package game;

/**
 * The waypoint chosen on the map; -1 when none.
 */
public final class Waypoint
{
	public static int selected = -1;

	public static void clear()
	{
		selected = -1;
	}
}
