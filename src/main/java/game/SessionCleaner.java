package game;

/**
 * Forgets the session's state before another account logs in.
 */
public final class SessionCleaner implements Action
{
	public final void execute()
	{
		Session.getInstance().active = false;
		GameScreen.pendingCount = 0;
		Inventory.items.clear();
		WorldState.plots.removeAllElements();
		WorldState.animals.removeAllElements();
	}
}
