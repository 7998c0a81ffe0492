package game;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A phone font with its colour. Text is drawn from its top; align 0 is left, 1 right, 2 centred.
 */
public final class GameFont
{
	private final Font font;
	private final int color;
	public final int height;

	public GameFont(int size, int style, int color)
	{
		font = Font.getFont(Font.FACE_SYSTEM, style, size);
		this.color = color;
		height = font.getHeight();
	}

	public final int stringWidth(String s)
	{
		return font.stringWidth(s);
	}

	public final void drawString(Graphics g, String s, int x, int y, int align)
	{
		g.setFont(font);
		g.setColor(color);
		// Any align other than 1 or 2 draws from the left.
		g.drawString(s, x, y, Graphics.TOP | (align == 2 ? Graphics.HCENTER : align == 1 ? Graphics.RIGHT : Graphics.LEFT));
	}

	/**
	 * Splits at each new line, and between words where a line would be wider than width.
	 */
	public final Vector splitLines(String s, int width)
	{
		Vector lines = new Vector();
		int start = 0;
		int space = -1;
		// Runs to length inclusive, so the last line is always added. "" gives one empty line, and
		// a trailing new line gives an empty last line.
		for (int i = 0; i <= s.length(); i++)
		{
			if (i == s.length() || s.charAt(i) == '\n')
			{
				lines.addElement(s.substring(start, i));
				start = i + 1;
				space = -1;
			}
			else if (font.substringWidth(s, start, i - start + 1) > width && space > start)
			{
				lines.addElement(s.substring(start, space));
				start = space + 1;
				space = -1;
			}
			if (i < s.length() && s.charAt(i) == ' ')
			{
				space = i;
			}
		}
		return lines;
	}
}
