/*
 * Singleton holding the shared back command and the Accounts command. Running the Accounts command
 * replaces the game's display with a new MenuScreen of the stored accounts.
 */
package game;

import game.main.GameMidlet;

import javax.microedition.lcdui.Display;

public final class CommandSet implements Action
{
	private static CommandSet instance;

	public final MenuItem backCommand = new MenuItem("Quay lại", new ReturnToMenuAction());

	/**
	 * Opens the list of stored accounts.
	 */
	public final MenuItem accountItem = new MenuItem("Tài khoản", this);

	public static CommandSet getInstance()
	{
		if (instance == null)
		{
			instance = new CommandSet();
		}
		return instance;
	}

	public final void execute()
	{
		Display.getDisplay(GameMidlet.midlet).setCurrent(new MenuScreen());
	}
}
