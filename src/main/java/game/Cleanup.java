package game;

/**
 * Back to the city map.
 */
public final class Cleanup
{
	/**
	 * Shows the shared city map.
	 */
	public static void run()
	{
		CityMap.getInstance().onShow();
	}
}
