/*
 * Draws a text panel centred on x with its top at y, white for kind 0 and pale orange for other
 * kinds; the text is trimmed when the bubble is built.
 */
package game;

import game.main.GameContext;

import javax.microedition.lcdui.Graphics;

/**
 * Text over an animal for time frames.
 */
public final class SpeechBubble
{
	public int time;
	final String text;
	private final byte kind;
	private int x;
	private int y;

	public SpeechBubble(int time, String text, byte kind)
	{
		this.time = time;
		this.text = text.trim();
		this.kind = kind;
	}

	public final void setPosition(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	public final void paint(Graphics g)
	{
		// Adds 3 px on each side, so 40 px of text gives a 46 px panel starting at x - 23.
		int w = GameContext.textFont.stringWidth(text) + 6;
		Painter.drawPanel(g, x - w / 2, y, w, GameCanvas.textHeight + 4, kind == 0 ? 0xFFFFFF : 0xFFE0A0, 0x652A04, 0);
		GameContext.textFont.drawString(g, text, x, y + 2, 2);
	}
}
