/*
 * Text field keeping its text in a StringBuffer. onKey edits the text. draw paints a white box
 * whose border turns red while the field is focused, with a cursor shown for five ticks out of
 * every ten.
 */
package game;

import game.main.GameContext;

import javax.microedition.lcdui.Graphics;

/**
 * A one-line text field drawn on the canvas. Input type 2 masks the text.
 */
public final class PasswordField
{
	private StringBuffer text = new StringBuffer();
	private int inputType;
	private boolean focused;

	public final String getText()
	{
		return text.toString();
	}

	public final void setText(String s)
	{
		text = new StringBuffer(s);
	}

	public final void setInputType(int type)
	{
		inputType = type;
	}

	public final void setFocused(boolean focused)
	{
		this.focused = focused;
	}

	/**
	 * A typed character is added; Backspace (-8) removes the last one.
	 */
	public final void onKey(int key)
	{
		if (key == -8 && text.length() > 0)
		{
			text.setLength(text.length() - 1);
		}
		else if (key >= 32)
		{
			// Keys below 32 other than Backspace, including negative soft and arrow key codes, are
			// ignored; any other code is added as its character.
			text.append((char) key);
		}
	}

	public final void draw(Graphics g, int x, int y, int w)
	{
		String shown = getText();
		if (inputType == 2)
		{
			// Builds one '*' per character, so the masked text is as long as the real text.
			shown = new String(new char[shown.length()]).replace('\0', '*');
		}
		ScrollList.fillRect(x, y, w, GameCanvas.textHeight + 4, 0xFFFFFF, g);
		g.setColor(focused ? 0xD02000 : 0x652A04);
		g.drawRect(x, y, w, GameCanvas.textHeight + 4);
		GameContext.textFont.drawString(g, shown + (focused && GameContext.tick % 10 < 5 ? "|" : ""), x + 3, y + 2, 0);
	}
}
