package game;

/**
 * pending is true while a reply the game waits for has not arrived.
 */
public final class LoadState
{
	/**
	 * Static: one flag for the whole game.
	 */
	public static boolean pending;
}
