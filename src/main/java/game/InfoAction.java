/*
 * Shows a message with the version, the logged-in user name and the player's balances in
 * currencies 1 and 2.
 */
package game;

import game.main.GameContext;
import game.main.GameMidlet;

public final class InfoAction implements Action
{
	public final void execute()
	{
		GameContext.showMessage("Phiên bản 1.8.9\nTài khoản: " + GameSession.getInstance().userName + "\nXu: " + GameMidlet.player.balances[1]
				+ "  Lượng: " + GameMidlet.player.balances[2]);
	}
}
