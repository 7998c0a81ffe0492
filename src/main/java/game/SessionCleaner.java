package game;

/**
 * Forgets the account's state before another logs in; the server's session stays.
 */
public final class SessionCleaner implements Action
{
	public final void execute()
	{
		// The player's name and balances stay until the next login reply overwrites them.
		GameScreen.pendingCount = 0;
		Inventory.items.clear();
		WorldState.plots.removeAllElements();
		WorldState.animals.removeAllElements();
	}
}
