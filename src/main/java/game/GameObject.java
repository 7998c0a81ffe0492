/*
 * Base type holding only an x, y position.
 */
package game;

public class GameObject
{
	public int x;
	public int y;
}
