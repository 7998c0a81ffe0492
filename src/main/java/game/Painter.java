package game;

import game.main.GameContext;

import javax.microedition.lcdui.Graphics;

public final class Painter
{
	/**
	 * The pending-message mark: a red disc with the count, top left.
	 */
	public static void paint(Graphics g)
	{
		g.setColor(0xD02000);
		g.fillArc(2, 2, 16, 16, 0, 360);
		// Centred on the disc's middle at x = 10.
		GameContext.smallFont.drawString(g, String.valueOf(GameScreen.pendingCount), 10, 3, 2);
	}

	public static void drawPanel(Graphics g, int x, int y, int w, int h, int fill, int border, int style)
	{
		ScrollList.fillRect(x, y, w, h, fill, g);
		g.setColor(border);
		// Two nested 1 px borders. drawRect with w - 1 covers w pixels.
		g.drawRect(x, y, w - 1, h - 1);
		g.drawRect(x + 1, y + 1, w - 3, h - 3);
	}

	/**
	 * A left arrow at x and a right arrow at x + w, centred on y.
	 */
	public static void drawArrows(Graphics g, int x, int y, int w)
	{
		g.setColor(0x8B4513);
		// Each arrow is 6 px deep and 10 px tall, pointing outward.
		g.fillTriangle(x, y, x + 6, y - 5, x + 6, y + 5);
		g.fillTriangle(x + w, y, x + w - 6, y - 5, x + w - 6, y + 5);
	}
}
