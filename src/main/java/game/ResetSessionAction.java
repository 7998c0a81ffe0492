/*
 * Resets the game view, then sends request code -23 to the server and flushes it so it goes out at
 * once.
 */
package game;

import game.main.GameContext;

public final class ResetSessionAction
		implements Action
{
	ResetSessionAction()
	{
	}

	public final void execute()
	{
		GameContext.resetView();
		ServerClient serverClient = ServerClient.getInstance();
		serverClient.sendRequest((byte)-23);
		serverClient.flush();
	}
}
