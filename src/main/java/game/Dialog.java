package game;

import game.main.GameContext;

import javax.microedition.lcdui.Graphics;

/**
 * A form of fields drawn on the canvas. Up and down move the focus, typed keys go to the focused
 * field, fire or the left soft key runs the done command, the right soft key closes it.
 */
public final class Dialog extends BaseDialog
{
	/**
	 * One shared dialog. show replaces its fields, texts and command.
	 */
	private static Dialog instance;

	private PasswordField[] fields;
	private String title;
	private String info;
	private int focus;

	public static Dialog getInstance()
	{
		if (instance == null)
		{
			instance = new Dialog();
		}
		return instance;
	}

	/**
	 * fields must not be empty, because tick and onKey index it.
	 */
	public final void show(PasswordField[] fields, String title, String info, MenuItem done)
	{
		this.fields = fields;
		this.title = title;
		this.info = info;
		commandItem = done;
		focus = 0;
	}

	public final void onKey(int key)
	{
		fields[focus].onKey(key);
	}

	public final void tick()
	{
		// 8 moves down and 2 moves up, wrapping round. With 3 fields, up from 0 gives 2.
		int step = GameContext.isKeyPressed(8) ? 1 : GameContext.isKeyPressed(2) ? -1 : 0;
		if (step != 0)
		{
			fields[focus].setFocused(false);
			focus = (focus + step + fields.length) % fields.length;
			fields[focus].setFocused(true);
		}
		// The right soft key wins over fire in the same tick.
		if (GameContext.isKeyPressed(11))
		{
			GameContext.closeDialog();
		}
		else if (GameContext.isKeyPressed(5) | GameContext.isKeyPressed(10))
		{
			// Does not close the dialog. The command decides, as PasswordDoneAction does only for
			// a valid form.
			commandItem.action.execute();
		}
	}

	public final void draw(Graphics g)
	{
		GameContext.drawBackground(g);
		int w = GameContext.screenWidth - 16;
		int row = GameCanvas.textHeight + 8;
		Painter.drawPanel(g, 8, 8, w, GameContext.screenHeight - SoftKeyBar.height - 16, ScrollList.colors[0], ScrollList.colors[1], 0);
		GameContext.textFont.drawString(g, title, GameContext.centerX, 12, 2);
		GameContext.textFont.drawString(g, info, GameContext.centerX, 12 + row, 2);
		for (int i = 0; i < fields.length; i++)
		{
			// Fields start two rows down, under the title and info lines.
			fields[i].draw(g, 16, 12 + (i + 2) * row, w - 16);
		}
		GameCanvas.drawSoftKeys(g, commandItem.label, "", "Đóng");
	}
}
