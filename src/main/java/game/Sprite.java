/*
 * Cuts a sprite-sheet image into frames of one size, numbered left to right and then row by row,
 * and draws one frame with a transform and anchor. Images come from the ResourcePack that is open
 * at the time.
 */
package game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An image of equal frames, row by row. A frame number past the last wraps around.
 */
public final class Sprite
{
	private final Image image;
	private final int width;
	private final int height;
	private final int columns;
	private final int count;

	private Sprite(Image image, int width, int height)
	{
		this.image = image;
		this.width = width;
		this.height = height;
		// Integer division drops a partial column or row at the right or bottom edge.
		columns = image.getWidth() / width;
		count = columns * (image.getHeight() / height);
	}

	/**
	 * From the open ResourcePack.
	 */
	public static Sprite load(String name, int width, int height)
	{
		return new Sprite(ResourcePack.loadImage(name), width, height);
	}

	public final void draw(int frame, int x, int y, int transform, Graphics g)
	{
		drawFrame(frame, x, y, transform, Graphics.TOP | Graphics.LEFT, g);
	}

	public final void drawFrame(int frame, int x, int y, int transform, int anchor, Graphics g)
	{
		// The mask first maps any frame into 0–255. On a sheet of 3 columns by 2 rows, frame 7
		// gives 1 (column 1, row 0), and frame -1 gives 255 % 6 = 3 (column 0, row 1).
		int f = (frame & 0xFF) % count;
		g.drawRegion(image, f % columns * width, f / columns * height, width, height, transform, x, y, anchor);
	}
}
