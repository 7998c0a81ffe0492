package game;

import game.main.GameContext;

/**
 * Shows its tip, which closes by itself after two seconds.
 */
public final class TipMessage implements Action
{
	private final String text;

	public TipMessage(String text)
	{
		this.text = text;
	}

	public final void execute()
	{
		GameContext.showMessage(text);
		// Relies on showMessage having just set activePopup.
		GameContext.activePopup.startTimer();
	}
}
