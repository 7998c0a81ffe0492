package game;

import game.main.GameContext;

/**
 * Sends a valid change-password form (old and new password) and closes it.
 */
public final class PasswordDoneAction implements Action
{
	private final PasswordField[] fields;

	PasswordDoneAction(CityMap city, PasswordField[] fields)
	{
		this.fields = fields;
	}

	public final void execute()
	{
		// An invalid form stays open and nothing is sent.
		if (CityMap.validatePasswordForm(fields))
		{
			GameContext.currentDialog = null;
			// Request 6 carries "old|new".
			ServerClient.getInstance().sendRequest((byte) 6, fields[0].getText() + "|" + fields[1].getText());
		}
	}
}
