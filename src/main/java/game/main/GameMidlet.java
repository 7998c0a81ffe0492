/*
 * The MIDlet entry point: the first startApp stores this MIDlet in static fields, runs
 * GameContext.init and shows the start screen. Clearing instance ends the canvas loop. openUrl
 * hands links to the platform and shows a message when it can't open them.
 */
package game.main;

import game.Player;
import game.StartScreen;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.midlet.MIDlet;

public final class GameMidlet extends MIDlet
{
	public static GameMidlet instance, midlet;

	public static int state;

	public static int platformId;

	public static Player player = new Player();

	protected final void startApp()
	{
		// startApp runs again after each pause, so the setup runs only while instance is null.
		if (instance == null)
		{
			instance = midlet = this;
			GameContext.init();
			StartScreen.instance.onShow();
		}
	}

	protected final void pauseApp()
	{
	}

	protected final void destroyApp(boolean unconditional)
	{
		// The canvas loop runs only while instance is set, so clearing it ends the loop.
		instance = null;
	}

	public static void openUrl(String url)
	{
		try
		{
			midlet.platformRequest(url);
		}
		catch (ConnectionNotFoundException e)
		{
			GameContext.showMessage("Không mở được " + url);
		}
	}
}
