/*
 * One shared flag, false until something sets it.
 */
package game;

public final class Tooltip
{
	public static boolean showing;
}
