package game;

/**
 * A lobby screen; none is opened in this part of the game, so instance stays null.
 */
public final class LobbyScreen extends GameScreen
{
	public static LobbyScreen instance;

	/**
	 * Nothing to advance each frame.
	 */
	public final void update()
	{
	}
}
