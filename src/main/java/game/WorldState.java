package game;

import java.util.Vector;

/**
 * The farm on show: its owner, Plots and Animals.
 */
public final class WorldState
{
	public static int ownerId;
	/**
	 * Filled in place by ServerClient.readState and emptied by SessionCleaner and
	 * GameContext.resetView.
	 */
	public static Vector plots = new Vector();
	public static Vector animals = new Vector();
}
