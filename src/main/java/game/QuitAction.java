package game;

import game.main.GameMidlet;

/**
 * Ends the MIDlet; the canvas loop stops with it.
 */
public final class QuitAction implements Action
{
	public final void execute()
	{
		SoundPlayer.getInstance().stop();
		// With instance null, MainCanvas.run leaves its loop after the current frame.
		GameMidlet.instance = null;
		GameMidlet.midlet.notifyDestroyed();
	}
}
