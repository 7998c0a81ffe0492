/*
 * Returns to the menu. It sets the midlet state to 8, drops the current screen and crops, releases
 * the session, turns off the farm view, stops the music and finally runs the shared cleanup.
 */
package game;

import game.main.GameContext;
import game.main.GameMidlet;

public final class ReturnToMenuAction
		implements Action
{
	ReturnToMenuAction()
	{
	}

	public final void execute()
	{
		GameMidlet.state = 8;

		Navigator.getInstance().currentScreen = null;
		CropManager.getInstance().clear();

		GameSession.getInstance().release();

		GameContext.farmView.active = false;
		Sound.music.stop();

		Cleanup.run();
	}
}
