package game;

/**
 * A frame's rectangle in one of SpriteData's images, unscaled.
 */
public final class FrameRegion
{
	/**
	 * Index into SpriteData.images.
	 */
	public int imageIndex;
	public int x;
	public int y;
	public int width;
	public int height;

	public FrameRegion(int imageIndex, int x, int y, int width, int height)
	{
		this.imageIndex = imageIndex;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
}
