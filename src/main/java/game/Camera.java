package game;

/**
 * The map's view position. Each update moves it a quarter of the way to its target, at least one
 * pixel, unless the camera is locked.
 */
public final class Camera
{
	/**
	 * Static, so locking stops every camera.
	 */
	public static boolean locked;

	public int x;
	public int y;
	public int targetX;
	public int targetY;
	public int maxX;
	public int maxY;

	public final void update()
	{
		if (!locked)
		{
			x += step(targetX - x);
			y += step(targetY - y);
		}
	}

	private static int step(int d)
	{
		// Division truncates toward zero. The extra 1 keeps it moving until it lands: d = 10 gives
		// 3, d = 3 gives 1, d = -3 gives -1.
		return d / 4 + (d > 0 ? 1 : d < 0 ? -1 : 0);
	}

	public final void reset()
	{
		x = y = targetX = targetY = 0;
	}
}
