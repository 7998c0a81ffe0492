/*
 * Holds a single shared visible flag.
 */
package game;

public final class Notification
{
	public static boolean visible;
}
