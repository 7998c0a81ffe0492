/*
 * Popup command list drawn above the soft-key bar, as tall as its items need. show must run before
 * tick or draw, since items is null until then. tick handles one frame of keys and taps. It closes
 * the menu before running the chosen action, so that action can show the menu again.
 */
package game;

import game.main.GameContext;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A list of commands over the screen. Up and down move, fire, the left soft key or a tap runs the
 * chosen one, the right soft key or a tap outside closes it.
 */
public final class Menu
{
	public boolean showing;
	private Vector items;
	private int selected;

	public final void show(Vector items, int selected)
	{
		this.items = items;
		this.selected = selected;
		showing = true;
	}

	private int top()
	{
		return GameContext.screenHeight - SoftKeyBar.height - items.size() * (GameCanvas.titleHeight + 4) - 4;
	}

	public final void tick()
	{
		int n = items.size();
		int row = GameCanvas.titleHeight + 4;
		boolean run = GameContext.isKeyPressed(5) | GameContext.isKeyPressed(10);
		if (GameContext.isKeyPressed(2))
		{
			// Adding n - 1 moves up with wraparound: with 5 items, up from 0 goes to 4.
			selected = (selected + n - 1) % n;
		}
		if (GameContext.isKeyPressed(8))
		{
			selected = (selected + 1) % n;
		}
		if (GameContext.pointerPressed)
		{
			int i = (GameContext.pointerY - top()) / row;
			// A tap runs the row under it only inside the menu's left three quarters, and any
			// other tap closes the menu. With top 100 and row 20, a tap at y 145 picks row (145 -
			// 100) / 20 = 2.
			run = GameContext.pointerY >= top() && i < n && GameContext.pointerX < GameContext.screenWidth * 3 / 4;
			selected = run ? i : selected;
			showing = run;
		}
		if (GameContext.isKeyPressed(11))
		{
			showing = false;
		}
		else if (run)
		{
			showing = false;
			((MenuItem) items.elementAt(selected)).action.execute();
		}
	}

	public final void draw(Graphics g)
	{
		int row = GameCanvas.titleHeight + 4;
		int w = GameContext.screenWidth * 3 / 4;
		Painter.drawPanel(g, 0, top() - 4, w, items.size() * row + 8, ScrollList.colors[0], ScrollList.colors[1], 0);
		for (int i = 0; i < items.size(); i++)
		{
			if (i == selected)
			{
				ScrollList.fillRect(3, top() + i * row, w - 6, row, 0xE0B070, g);
			}
			GameContext.textFont.drawString(g, ((MenuItem) items.elementAt(i)).label, 8, top() + i * row + 2, 0);
		}
		GameCanvas.drawSoftKeys(g, "Chọn", "", "Đóng");
	}
}
