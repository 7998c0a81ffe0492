/*
 * Singleton drawing plot crops. The first draw loads SpriteData and builds the frame, and clear
 * drops the frame along with SpriteData's regions and images, so the next draw loads them again.
 */
package game;

import javax.microedition.lcdui.Graphics;

/**
 * Draws each plot's crop through one SpriteFrame, made on first use.
 */
public final class CropManager
{
	private static CropManager instance;

	private SpriteFrame crop;

	public static CropManager getInstance()
	{
		if (instance == null)
		{
			instance = new CropManager();
		}
		return instance;
	}

	public final void draw(Graphics g, Plot plot, int x, int y)
	{
		if (crop == null)
		{
			SpriteData.load();
			crop = new SpriteFrame();
			// plot.stage indexes these six frame ids, so it is expected to be 0 to 5.
			crop.frameIds = new short[] { 0, 1, 2, 3, 4, 5 };
		}
		crop.drawFrame(g, plot.stage, x, y, Graphics.TOP | Graphics.LEFT);
	}

	public final void clear()
	{
		crop = null;
		SpriteData.regions = null;
		SpriteData.images = null;
	}
}
