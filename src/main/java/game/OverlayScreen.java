package game;

/**
 * An overlay screen; this part of the game never makes it current.
 */
public final class OverlayScreen extends GameScreen
{
	private static OverlayScreen instance;

	public static OverlayScreen getInstance()
	{
		if (instance == null)
		{
			instance = new OverlayScreen();
		}
		return instance;
	}

	/**
	 * Nothing to advance each frame.
	 */
	public final void update()
	{
	}
}
