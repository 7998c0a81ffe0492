/*
 * A screen point with one int value; the no-argument constructor leaves all three at zero.
 */
package game;

public final class Spot
{
	public int x;
	public int y;
	public int value;

	public Spot()
	{
	}

	public Spot(int x, int y, int value)
	{
		this.x = x;
		this.y = y;
		this.value = value;
	}
}
