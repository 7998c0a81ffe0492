/*
 * An action whose execute does nothing.
 */
package game;

public final class NoOpAction
		implements Action
{
	public NoOpAction()
	{
	}

	public final void execute()
	{
	}
}
