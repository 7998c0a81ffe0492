package game;

/**
 * currentScreen is a screen opened over the farm, null when none.
 */
public final class Navigator
{
	private static Navigator instance;

	/**
	 * MainScreen routes input, update and paint to it while it is set.
	 */
	public GameScreen currentScreen;

	public static Navigator getInstance()
	{
		if (instance == null)
		{
			instance = new Navigator();
		}
		return instance;
	}
}
