package game;

/**
 * active once the server has accepted a login; serverNumber is the server it gave.
 */
public final class Session
{
	private static Session instance;

	public boolean active;
	public int serverNumber;

	public static Session getInstance()
	{
		if (instance == null)
		{
			instance = new Session();
		}
		return instance;
	}

	public final boolean isActive()
	{
		// The same as active, which ServerClient sets on an accepted login and clears on
		// disconnect.
		return active;
	}
}
