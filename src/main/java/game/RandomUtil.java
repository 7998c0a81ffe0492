package game;

import java.util.Random;

public final class RandomUtil
{
	private static Random random = new Random();

	/**
	 * 0 to n - 1.
	 */
	public static int nextInt(int n)
	{
		// The mask clears the sign bit, so the remainder is never negative. n must be positive.
		return (random.nextInt() & 0x7FFFFFFF) % n;
	}

	public static int abs(int value)
	{
		return value < 0 ? -value : value;
	}

	/**
	 * One of the two, at even odds.
	 */
	public static int pick(int a, int b)
	{
		return nextInt(2) == 0 ? a : b;
	}
}
