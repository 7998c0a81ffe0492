/*
 * Draws a ScrollList's frame and label, then a row of item cells starting at firstVisible, at most
 * visibleCount of them.
 */
package game;

import javax.microedition.lcdui.Graphics;

/**
 * Draws a ScrollList: its label, then one cell per visible item, the selected one filled.
 */
public final class ListRenderer
{
	public final void drawList(Graphics g, int x, int y, int height, int width, int selected, int firstVisible, int itemStep, int labelWidth,
			int lineHeight, int itemCount, int visibleCount, int[] pressTimes, int[] hitTimes, String label)
	{
		ScrollList.drawFrame(g, x, y, width, height);
		game.main.GameContext.textFont.drawString(g, label, x + 5, y + (height - GameCanvas.textHeight) / 2, 0);
		int top = y + (height - lineHeight) / 2;
		for (int i = firstVisible; i < itemCount && i < firstVisible + visibleCount; i++)
		{
			// Cells start after the label's width and step itemStep apart: with labelWidth 40 and
			// itemStep 20, cell firstVisible + 2 begins at x + 80.
			int left = x + labelWidth + (i - firstVisible) * itemStep;
			int color = i == selected ? 0xD02000 : hitTimes[i] > 0 ? 0xE0B000 : 0x8B4513;
			// A cell that is not selected sinks by pressTimes[i] % 3 pixels, 0 to 2 for a
			// non-negative time; the selected cell stays at the top.
			ScrollList.fillRect(left + 1, top + (i == selected ? 0 : pressTimes[i] % 3), itemStep - 2, lineHeight, color, g);
		}
	}
}
