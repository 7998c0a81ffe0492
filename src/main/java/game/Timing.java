/*
 * Sleeps the calling thread; an interrupt only cuts the sleep short and is printed.
 */
package game;

public final class Timing
{
	public static void sleep(long millis)
	{
		try
		{
			Thread.sleep(millis);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
	}
}
