/*
 * Builds and displays a native form with a 50-character phone-number field, a hint line, and OK
 * and close commands. Both commands go to TextSubmitListener, which is given only the OK command
 * object and so tells the two apart by identity.
 */
package game;

import game.main.GameMidlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public final class FriendFormAction implements Action
{

	FriendFormAction()
	{
	}

	public final void execute()
	{
		Form form = new Form("Gui cho ban be");
		TextField textfield = new TextField("So dien thoai", "", 50, TextField.PHONENUMBER);
		form.append(textfield);
		form.append("Ban co the chon so dien thoai tu Menu / Danh ba");
		Command command = new Command("OK", Command.OK, 1);
		form.addCommand(command);
		form.addCommand(new Command("Đóng", Command.BACK, 1));
		TextSubmitListener listener = new TextSubmitListener(command, textfield);

		form.setCommandListener(listener);
		Display.getDisplay(GameMidlet.midlet).setCurrent(form);
	}
}
