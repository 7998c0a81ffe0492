/*
 * Shows a loading message, then asks the server client to create a character.
 */
package game;

import game.main.GameContext;

public final class CharCreateAction implements Action
{

	CharCreateAction(CharacterScreen screen)
	{
	}

	public final void execute()
	{
		GameContext.showLoading("Tạo nhân vật...");
		ServerClient.getInstance().createCharacter();
	}
}
