package game;

/**
 * Sizes of the soft-key bar at the bottom of the screen and of a dialog's button.
 */
public final class SoftKeyBar
{
	public static int buttonHeight;
	/**
	 * Both are set from the title font's height in GameContext.init and are 0 before it.
	 */
	public static int height;
}
