/*
 * A dialog docked at the bottom of the screen. It shows word-wrapped title text and, optionally, a
 * button strip that cycles through a list of choices. The parent MenuItem passed to open acts as
 * the button: its action is overwritten with the action of whichever choice is selected. Pressing
 * the button therefore runs that choice. open() stores the content and calls layout() to size the
 * panel. setExpanded() adds room for an animated arrow sprite. tick() reads keys and touches, and
 * draw() lays everything out from the same height and scrollOffset values.
 */
package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import game.main.GameContext;

public final class PopupMenu extends BaseDialog
{
	private int width;
	private int height;
	private int rowHeight;
	/**
	 * Height reserved below the text block for the button strip and arrow area; draw centres the
	 * text within height minus this value.
	 */
	private int scrollOffset;
	private Vector lines;
	private Vector choices;
	private int selected;
	private int maxItemWidth;
	private int count;
	private boolean expanded;
	private String title;
	private int anim;
	private int x;
	private int y;
	/**
	 * Set to 5 when the selection moves backward and counted down once per tick; nothing in this
	 * class reads them apart from that.
	 */
	private int leftTimer;
	private int rightTimer;
	/**
	 * Time of the last startTimer call in tenths of a second, or -1 when the auto timeout is off.
	 */
	private long lastTapTime;
	/**
	 * Timeout in tenths of a second.
	 */
	private long timeout;
	/**
	 * Wall-clock seconds at the last setExpanded call, used for the 30-second reminder in tick.
	 */
	private long openedAt;

	public static Sprite spriteSheet;

	static
	{
		Static.regClass(85);
		initStatics();
	}

	public PopupMenu()
	{
		this.title = "";
		this.choices = new Vector();
		this.count = 0;
		this.maxItemWidth = 0;
		this.expanded = false;
		this.leftTimer = 0;
		this.rightTimer = 0;
		this.lastTapTime = -1L;
		// Row height is taken once, at construction.
		rowHeight = GameCanvas.textHeight;
	}

	public final void open(String title, MenuItem parent, Vector options)
	{
		expanded = false;
		this.title = title;
		// The parent becomes the button. When options are given it must be non-null, because its
		// action is written straight away.
		super.commandItem = parent;
		selected = 0;
		if (options != null)
		{
			choices = options;
			// The button starts with the first choice's action.
			parent.action = ((MenuItem)options.elementAt(selected)).action;
			maxItemWidth = 0;
			for (int i = 0; i < options.size(); i++)
			{
				MenuItem opt = (MenuItem)options.elementAt(i);
				if (GameContext.titleFont.stringWidth(opt.label) > maxItemWidth)
				{
					// The extra width / 3 on large screens uses the width from the previous
					// layout() call, since layout() runs only at the end of open.
					maxItemWidth = GameContext.titleFont.stringWidth(opt.label)
							+ (GameContext.largeScreen ? width / 3 : 0);
				}
			}
		}
		else
		{
			// With no options the old choice list is emptied, so count becomes 0 and only the
			// parent's own label is drawn.
			choices.removeAllElements();
		}

		count = choices.size();
		anim = 0;
		lastTapTime = -1L;

		layout();
	}

	public final void startTimer()
	{
		// 20 tenths of a second: tick reports key 5 as pressed once more than 2 seconds have
		// passed since this call.
		timeout = 20L;
		lastTapTime = System.currentTimeMillis() / 100L;
	}

	public final void layout()
	{
		// Panel width depends on screen width: 80 px narrower on screens at least 200 wide, 40 px
		// narrower below 200, and 10 px narrower at 128 or less. A 176-pixel screen gives 136.
		width = GameContext.screenWidth - 80;

		if (GameContext.screenWidth < 200)
		{
			width = GameContext.screenWidth - 40;
			if (GameContext.screenWidth <= 128) {
				width = GameContext.screenWidth - 10;
			}
		}

		// Lines wrap 16 px inside the panel width, which leaves 8 px of margin on each side.
		lines = GameContext.textFont.splitLines(title, width - 16);

		// Example: 2 lines with rowHeight 12 give 44. Adding a button with buttonHeight 20 at
		// scale 1 adds 35, giving 79, which is above the minimum of 60.
		height = lines.size() * rowHeight + 20;
		scrollOffset = 0;

		// Có nút ở dưới
		if (super.commandItem != null)
		{
			height += SoftKeyBar.buttonHeight + 15 * GameCanvas.scaleFactor;
			scrollOffset += SoftKeyBar.buttonHeight + 15 * GameCanvas.scaleFactor;
		}

		// Chiều cao tối thiểu
		if (height < SoftKeyBar.buttonHeight * 3 + (GameCanvas.scaleFactor - 1) * 15) {
			height = SoftKeyBar.buttonHeight * 3 + (GameCanvas.scaleFactor - 1) * 15;
		}

		x = GameContext.centerX - width / 2;
		// The panel's bottom edge sits 10 px above the soft key bar.
		y = GameContext.screenHeight - SoftKeyBar.height - height - 10;
	}

	/**
	 * Rebuilds the height the same way layout() does, plus room for the arrow when expanded.
	 * Width, x and the wrapped lines stay as layout() left them, so layout() must have run first.
	 */
	public final void setExpanded(boolean expanded)
	{
		this.expanded = expanded;

		// Cập nhật lại height khi mở rộng / thu gọn
		height = lines.size() * rowHeight + 20;
		scrollOffset = 0;
		if (super.commandItem != null)
		{
			height += SoftKeyBar.buttonHeight + 15 * GameCanvas.scaleFactor;
			scrollOffset += SoftKeyBar.buttonHeight + 15 * GameCanvas.scaleFactor;
		}

		if (this.expanded)
		{
			// Adds 25 px per scale step plus 4 for the arrow sprite. The same amount is added to
			// scrollOffset, so the text stays centred above it.
			height += 25 * GameCanvas.scaleFactor + 4;
			scrollOffset += 25 * GameCanvas.scaleFactor + 4;
		}

		int min = SoftKeyBar.buttonHeight * 3 + (GameCanvas.scaleFactor - 1) * 15;
		if (height < min) {
			height = min;
		}

		y = GameContext.screenHeight - SoftKeyBar.height - height - 10;
		// Restarts the 30-second reminder clock on every call, whether expanding or collapsing.
		openedAt = System.currentTimeMillis() / 1000L;
	}

	public final void draw(Graphics g)
	{
		GameContext.drawBackground(g);

		// ── Phần thân cửa sổ ───────────────────────────────────────────────
		Painter.drawPanel(g, x, y, width, height,
		          ScrollList.colors[0], ScrollList.colors[1], 0);

		// ── Dải nền của nút ────────────────────────────────────────────────
		if (super.commandItem != null)
		{
			// The strip's top edge is height - (buttonHeight + 15 * scale - 4) below y. The label,
			// the arrows and the touch hit test all use this same offset.
			ScrollList.fillRect(x + 1,
			                    y + height - (SoftKeyBar.buttonHeight + 15 * GameCanvas.scaleFactor - 4),
			                    width - 2,
			                    SoftKeyBar.buttonHeight,
			                    0xECFBE9,
			                    g);
		}

		// ── Khu vực mũi tên animation (khi expanded) ──────────────────────
		if (expanded)
		{
			int arrowX = x + width / 2;
			// Starts at the bottom of the centred text block.
			int arrowY = y + 4 + (height - scrollOffset) / 2 + lines.size() * GameCanvas.textHeight / 2;
			// Then moves down by half of the distance left to the panel's bottom, which places the
			// sprite midway between the text and the panel edge.
			arrowY += (height - (4 + (height - scrollOffset) / 2 + lines.size() * GameCanvas.textHeight / 2)) / 2;
			spriteSheet.drawFrame(anim, arrowX, arrowY, 0, 3, g);
		}

		// ── Nhãn nút + mũi tên chuyển lựa chọn ────────────────────────────
		if (count > 0)
		{
			MenuItem current = (MenuItem)choices.elementAt(selected);

			GameContext.titleFont.drawString(g,
			                   current.label,
			                   GameContext.centerX,
			                   y + height - (SoftKeyBar.buttonHeight + 15 * GameCanvas.scaleFactor - 4) + SoftKeyBar.buttonHeight / 2 - GameCanvas.titleHeight / 2,
			                   2);

			if (count > 1) {
				// The arrows span the widest label plus 17 px, starting 11 px left of that label's
				// left edge. On smaller size levels they are raised by 7 or 3 px.
				Painter.drawArrows(g,
				                     GameContext.centerX - maxItemWidth / 2 - 11,
				                     y + height - (SoftKeyBar.buttonHeight + 15 * GameCanvas.scaleFactor - 4) + SoftKeyBar.buttonHeight / 2 + 1
				                     + (GameContext.sizeLevel == 1 ? -7 : 0)
				                     + (GameContext.sizeLevel == 0 ? -3 : 0),
				                     17 + maxItemWidth);
			}
		}
		else if (super.commandItem != null)
		{
			GameContext.titleFont.drawString(g,
			                   super.commandItem.label,
			                   GameContext.centerX,
			                   y + height - (SoftKeyBar.buttonHeight + 15 * GameCanvas.scaleFactor - 4) + SoftKeyBar.buttonHeight / 2 - GameCanvas.titleHeight / 2,
			                   2);
		}

		// ── Các dòng nội dung ──────────────────────────────────────────────
		for (int i = 0; i < lines.size(); i++)
		{
			GameContext.textFont.drawString(g,
			                             (String)lines.elementAt(i),
			                             GameContext.centerX,
			                             y + 4 + (height - scrollOffset) / 2
			                             - lines.size() * GameCanvas.textHeight / 2
			                             + i * GameCanvas.textHeight,
			                             2);
		}
	}

	/**
	 * Moves the selection by step and wraps at both ends: with 3 choices, selected 0 and step -1
	 * gives 2. The parent's action is then updated to the new choice.
	 */
	private void moveSelection(int step)
	{
		if (count > 0)
		{
			selected += step;

			if (selected < 0) {
				selected = count - 1;
			}
			if (selected >= count) {
				selected = 0;
			}

			MenuItem current = (MenuItem)choices.elementAt(selected);
			super.commandItem.action = current.action;
		}
	}

	public final void tick()
	{
		if (expanded)
		{
			anim++;
			if (anim >= 8) {
				anim = 0;
			}

			// Once more than 30 seconds have passed since setExpanded, the wrapped lines are
			// joined with spaces and shown as a message with a reminder dialog.
			if (System.currentTimeMillis() / 1000L - openedAt > 30L)
			{
				String reminder = "";
				for (int i = 0; i < lines.size(); i++) {
					reminder += lines.elementAt(i) + " ";
				}
				GameContext.showMessage(reminder, new ReminderDialog());
			}
		}

		// After the startTimer timeout the popup sets key 5 as pressed itself. It keeps doing so
		// on every later tick, because lastTapTime is not reset here.
		if (lastTapTime != -1L
		    && System.currentTimeMillis() / 100L - lastTapTime > timeout)
		{
			GameContext.keyStates[5] = true;
		}

		if (leftTimer > 0) {
			leftTimer--;
		}
		if (rightTimer > 0) {
			rightTimer--;
		}

		// Key 4 steps the selection back and key 6 steps it forward; only one of the two is
		// handled per tick.
		if (GameContext.isKeyPressed(4))
		{
			moveSelection(-1);
			leftTimer = 5;
		}
		else if (GameContext.isKeyPressed(6))
		{
			moveSelection(1);
			rightTimer = 5;
		}

		// Touch press
		if (GameContext.pointerPressed)
		{
			int labelWidth = 0;
			if (choices != null && choices.size() > 0)
			{
				MenuItem current = (MenuItem)choices.elementAt(selected);
				labelWidth = GameContext.titleFont.stringWidth(current.label) + 20;
			}
			else if (super.commandItem != null)
			{
				labelWidth = GameContext.titleFont.stringWidth(super.commandItem.label) + 20;
			}

			// The button hit area is the current label's width plus 20, scaled and centred on the
			// screen.
			int btnW = labelWidth * GameCanvas.scaleFactor;

			// Nút chính
			if (super.commandItem != null
			    && GameContext.isPointerInside(GameContext.centerX - btnW / 2,
			                                   y + height - (SoftKeyBar.buttonHeight + 15 * GameCanvas.scaleFactor - 4),
			                                   btnW,
			                                   SoftKeyBar.buttonHeight))
			{
				// The dialog is closed before the selected action runs.
				GameContext.closeDialog();
				super.commandItem.action.execute();
				GameContext.pointerPressed = false;
			}
			// Vùng mũi tên: chạm trái/phải để đổi lựa chọn
			else if (GameContext.isPointerInside(x + 1,
			                       y + height - (SoftKeyBar.buttonHeight + 15 * GameCanvas.scaleFactor - 4),
			                       width - 2,
			                       SoftKeyBar.buttonHeight))
			{
				// A tap in the strip outside the button picks the direction by side: left of
				// centre steps back, right steps forward. A tap on the button itself never reaches
				// this branch.
				int diff = GameContext.centerX - GameContext.pointerX;
				if (diff > btnW / 2)
				{
					moveSelection(-1);
					leftTimer = 5;
				}
				else if (diff < -btnW / 2)
				{
					moveSelection(1);
					rightTimer = 5;
				}
				// The press is consumed even when it changes nothing.
				GameContext.pointerPressed = false;
			}
		}

		// The base dialog's tick runs last, after key and touch handling.
		super.tick();
	}

	public static void initStatics()
	{
	}

	public static void clearStatics()
	{
		spriteSheet = null;
	}
}
