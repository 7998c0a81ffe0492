package game;

public final class GameSession
{
	private static GameSession instance;

	public String userName = "";

	public static GameSession getInstance()
	{
		if (instance == null)
		{
			instance = new GameSession();
		}
		return instance;
	}

	/**
	 * Forgets the logged-in user before another logs in.
	 */
	public final void reset()
	{
		// InfoAction shows this name.
		userName = "";
	}

	/**
	 * Frees the images of a place that is left; they load again when needed.
	 */
	public final void release()
	{
		// Clears the images held by ImageCache.
		ImageCache.initStatics();
	}
}
