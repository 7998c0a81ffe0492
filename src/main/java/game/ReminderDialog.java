package game;

/**
 * Run on OK of the reminder that a loading took over 30 seconds: the game stops waiting.
 */
public final class ReminderDialog implements Action
{
	public final void execute()
	{
		// Only the wait ends; a reply arriving later is still applied.
		LoadState.pending = false;
	}
}
