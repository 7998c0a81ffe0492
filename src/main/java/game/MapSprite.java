/*
 * A positioned map object that hands its per-frame update and its painting to the Drawable held in
 * view.
 */
package game;

import javax.microedition.lcdui.Graphics;

public final class MapSprite extends GameObject
{
	public int frame;
	public int tileX;
	public int tileY;
	public short kind;
	public int width;
	public Drawable view;
	public int state = 0;
	public int timer;

	public MapSprite(){}

	public MapSprite(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	public final void update()
	{
		// The view must be assigned before the first update or render, because neither method
		// checks it for null.
		this.view.update();
	}

	public final void render(Graphics g)
	{
		this.view.paint(g);
	}
}
