package game;

import javax.microedition.lcdui.Image;

/**
 * The crop frames: one 16x16 region a stage, 0 to 5, side by side in crop.png.
 */
public final class SpriteData
{
	public static FrameRegion[] regions;
	public static Image[] images;

	public static void load()
	{
		images = new Image[] { ImageCache.loadImage("crop.png") };
		regions = new FrameRegion[6];
		for (int i = 0; i < 6; i++)
		{
			// Stage i starts i * 16 pixels in, so ripe stage 5 starts at 80.
			regions[i] = new FrameRegion(0, i * 16, 0, 16, 16);
		}
	}
}
