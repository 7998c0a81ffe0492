/*
 * Handles commands from the phone-number form: OK sends the entered text as request type 2, and
 * then any command restores the full-screen game canvas as the current display.
 */
package game;

import game.main.GameContext;
import game.main.GameMidlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

public final class TextSubmitListener implements CommandListener
{

	TextSubmitListener(Command ok, TextField field)
	{
		okCommand = ok;
		phoneField = field;
	}

	public final void commandAction(Command c, Displayable d)
	{
		if (c == okCommand)
		{
			// An empty number on OK returns before switching back, so the form stays on screen.
			if (phoneField.getString().equals(""))
			{
				return;
			}
			ServerClient.getInstance().sendRequest((byte) 2, phoneField.getString());
		}
		GameContext.canvas.setFullScreenMode(true);
		Display.getDisplay(GameMidlet.midlet).setCurrent(GameContext.canvas);
	}

	private final Command	okCommand;

	private final TextField	phoneField;
}
