/*
 * A horizontal strip of items drawn beside a label, with one selected item and a window of visible
 * items that scrolls so the selection stays in view. Per-item hit and press values are kept in two
 * parallel arrays sized to the item count. Drawing is handed to the shared list renderer. The
 * static drawFrame and fillRect helpers paint panels in the colours held in the static colors
 * array. That array has to be filled before the helpers are used, because this class never sets
 * it.
 */
package game;

import javax.microedition.lcdui.Graphics;

import game.main.GameContext;

public final class ScrollList
{
	/**
	 * Lazily created shared instance; clearStatics drops it, so the next getInstance builds a
	 * fresh one.
	 */
	public static ScrollList instance;
	private String label;

	public int visibleCount;
	public int selected;
	public int firstVisible = 0;
	public int height;
	public int width;
	public int x;
	public int y;
	public int[] hitTimes;
	public int[] pressTimes;
	public int itemCount;
	/**
	 * Horizontal pixels per item. It is 10 by default and 17 on large screens, then multiplied by
	 * sizeLevel + 1 when sizeLevel is non-zero. A large screen at size level 1 gives 34.
	 */
	public int itemStep = 10;
	public int labelWidth;
	public static Sprite imageA;
	public static Sprite imageB;
	/**
	 * Static and overwritten by each constructor call to twice the title font height.
	 */
	public static byte lineHeight = 0;
	public static int[] colors;

	static
	{
		Static.regClass(86);
		initStatics();
	}

	public static ScrollList getInstance()
	{
		if (instance == null) {
			instance = new ScrollList();
		}
		return instance;
	}

	public ScrollList()
	{
		lineHeight = (byte)(GameCanvas.titleHeight << 1);
		if ((GameContext.canvas == null) || (!GameContext.largeScreen))
			itemStep = 10;
		else
			itemStep = 17;
		if (GameContext.sizeLevel != 0) {
			itemStep *= GameContext.sizeLevel + 1;
		}
	}

	public final void init(String text, int width, int height, int itemCount)
	{
		this.width = width;
		this.height = height;
		this.itemCount = itemCount;
		// A null text keeps both the previous label and the previous labelWidth.
		if (text != null)
		{
			this.label = text;
			if (GameContext.titleFont.stringWidth(this.label) > this.width / 2)
				this.label = this.label.substring(0, Math.min(10, this.label.length()));
			this.labelWidth = GameContext.titleFont.stringWidth(this.label) + 10
					+ (GameContext.sizeLevel != 0 ? 35 * GameContext.sizeLevel : 0);
		}
		// Label width never goes below 40.
		if (this.labelWidth < 40)
			this.labelWidth = 40;
		updatePosition();
		this.selected = 0;
		// New arrays on every init discard earlier hit and press values.
		this.hitTimes = new int[this.itemCount];
		this.pressTimes = new int[this.itemCount];
		// Number of items that fit beside the label; with width 200, labelWidth 60 and itemStep
		// 10, that is 14.
		this.visibleCount = ((this.width - this.labelWidth) / this.itemStep);
		this.firstVisible = 0;
	}

	public final void updatePosition()
	{
		this.x = (GameContext.centerX - this.width / 2);
		this.y = ((GameContext.viewHeight - GameContext.footerHeight) / 2 - this.height / 2);
	}

	/**
	 * Records a press on an item other than the selected one, storing value and a random press
	 * value from RandomUtil.nextInt(20). The index must be within the arrays.
	 */
	public final void markPressed(int value, int index)
	{
		if (index != this.selected)
		{
			this.hitTimes[index] = value;
			this.pressTimes[index] = RandomUtil.nextInt(20);
		}
	}

	/**
	 * Clears the hit value of the newly selected item and widens the label area if the new text
	 * needs more room. Then it scrolls the window: with visibleCount 5, selecting 7 gives
	 * firstVisible 3, and selecting an item before the window makes it the first visible one.
	 */
	public final void setSelected(String text, int index)
	{
		if ((this.hitTimes != null) && (index < this.hitTimes.length)) {
			this.hitTimes[index] = 0;
		}
		this.label = text;
		int textWidth = GameContext.titleFont.stringWidth(this.label) + 10;
		if (textWidth > this.labelWidth)
		{
			this.labelWidth = textWidth;
			this.visibleCount = ((this.width - this.labelWidth) / this.itemStep);
		}
		this.selected = index;
		if ((this.selected >= this.visibleCount) && (this.visibleCount > 0))
			this.firstVisible = (this.selected - (this.visibleCount - 1));
		if (this.selected < this.firstVisible)
			this.firstVisible = this.selected;
	}

	/**
	 * Replaces both arrays, which loses all stored values. visibleCount and the selection are left
	 * as they were.
	 */
	public final void resize(int count)
	{
		this.hitTimes = new int[count];
		this.pressTimes = new int[count];
		this.itemCount = count;
	}

	public final void draw(Graphics g)
	{
		GameContext.listRenderer.drawList(g, this.x, this.y, this.height, this.width, this.selected, this.firstVisible, this.itemStep, this.labelWidth, lineHeight, this.itemCount, this.visibleCount, this.pressTimes, this.hitTimes, this.label);
	}

	/**
	 * Fills the rectangle with colors[0], outlines it with colors[2] and then draws two
	 * fixed-colour outlines inset by 1 and 2 px.
	 */
	public static void drawFrame(Graphics g, int left, int top, int w, int h)
	{
		fillRect(left, top, w, h, colors[0], g);
		g.setColor(colors[2]);
		g.drawRect(left, top, w, h);
		g.setColor(0xBDFAA8);
		g.drawRect(left + 1, top + 1, w - 2, h - 2);
		g.setColor(0x579147);
		g.drawRect(left + 2, top + 2, w - 4, h - 4);
	}

	public static void fillRect(int left, int top, int w, int h, int color, Graphics g)
	{
		g.setColor(color);
		g.fillRect(left, top, w, h);
	}

	public static void initStatics()
	{
	}

	public static void clearStatics() {
		imageA = null;
		imageB = null;
		instance = null;
		colors = null;
		lineHeight = 0;
	}
}
