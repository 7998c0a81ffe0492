/*
 * Runs the given main screen's activate method when executed.
 */
package game;

public final class HandlerAction implements Action
{

	HandlerAction(MainScreen screen)
	{
		handler = screen;
	}

	private MainScreen	handler;

	public final void execute()
	{
		handler.activate();
	}
}
