/*
 * Leaves the current screen by clearing the navigator's screen, releasing the game session and
 * closing the open dialog.
 */
package game;

import game.main.GameContext;

public final class CloseScreenAction
		implements Action
{
	CloseScreenAction()
	{
	}

	public final void execute()
	{
		Navigator.getInstance().currentScreen = null;
		GameSession.getInstance().release();
		GameContext.closeDialog();
	}
}
