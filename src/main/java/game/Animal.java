package game;

import game.main.GameContext;

import javax.microedition.lcdui.Graphics;

/**
 * An animal on the farm, drawn with its bubble until the bubble's time runs out.
 */
public final class Animal implements Drawable
{
	public int id;
	public int type;
	public int x;
	public int y;
	public boolean hungry;
	public SpeechBubble bubble;

	/**
	 * A bubble with time n is dropped on the nth update.
	 */
	public final void update()
	{
		if (bubble != null && --bubble.time <= 0)
		{
			bubble = null;
		}
	}

	public final void paint(Graphics g)
	{
		g.drawImage(ImageCache.loadImage("animal" + type + ".png"), x, y, Graphics.BOTTOM | Graphics.HCENTER);
		// The label's top is at y, and the image's bottom is at y, so the text sits just below the
		// animal.
		GameContext.smallFont.drawString(g, type + (hungry ? " đói" : ""), x, y, 2);
		if (bubble != null)
		{
			bubble.paint(g);
		}
	}
}
