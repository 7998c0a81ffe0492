package game;

import game.main.GameContext;

import javax.microedition.lcdui.Graphics;

/**
 * Base of the screens: three commands on the soft-key bar, run by the left soft key (10), fire
 * (5), the right soft key (11) or a tap on their third of the bar.
 */
public abstract class GameCanvas
{
	public static int scale = 1;
	public static int scaleFactor = 1;
	public static int titleHeight;
	public static int textHeight;

	public MenuItem leftCommand;
	public MenuItem centerCommand;
	public MenuItem rightCommand;
	public boolean cancelled;

	/**
	 * The key for each command slot: left, centre, right.
	 */
	private static final int[] KEYS = { 10, 5, 11 };

	/**
	 * The logo shows on the start screen.
	 */
	public static boolean shouldShowLogo()
	{
		return GameContext.currentScreen == StartScreen.instance;
	}

	private MenuItem command(int i)
	{
		return i == 0 ? leftCommand : i == 1 ? centerCommand : rightCommand;
	}

	public void paint(Graphics g)
	{
		// A center command that is also the left one shows once.
		String[] labels = new String[3];
		for (int i = 0; i < 3; i++)
		{
			// && binds tighter than ||. The label is empty when the command is missing, or when
			// the centre shares the left item.
			labels[i] = command(i) == null || i == 1 && centerCommand == leftCommand ? "" : command(i).label;
		}
		drawSoftKeys(g, labels[0], labels[1], labels[2]);
	}

	public static void drawSoftKeys(Graphics g, String left, String center, String right)
	{
		int top = GameContext.screenHeight - SoftKeyBar.height;
		ScrollList.fillRect(0, top, GameContext.screenWidth, SoftKeyBar.height, ScrollList.colors[0], g);
		GameContext.titleFont.drawString(g, left, 2, top + 2, 0);
		GameContext.titleFont.drawString(g, center, GameContext.centerX, top + 2, 2);
		GameContext.titleFont.drawString(g, right, GameContext.screenWidth - 2, top + 2, 1);
	}

	public void handleInput()
	{
		// With a width not divisible by 3, the last pixels hit no command. For a width of 176,
		// thirds of 58 leave pixels 174 and 175.
		int third = GameContext.screenWidth / 3;
		for (int i = 0; i < 3; i++)
		{
			boolean key = GameContext.isKeyPressed(KEYS[i]);
			boolean tap = GameContext.pointerPressed
					&& GameContext.isPointerInside(i * third, GameContext.screenHeight - SoftKeyBar.height, third, SoftKeyBar.height);
			if (command(i) != null && (key || tap))
			{
				// Takes the tap, so the screen the command opens does not handle it again.
				GameContext.pointerPressed = false;
				command(i).action.execute();
				// At most one command runs per call, left first.
				return;
			}
		}
	}
}
