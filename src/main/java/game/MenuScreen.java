package game;

import java.util.Vector;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.List;

/**
 * The stored accounts: choose (priority 0, also a select) logs in with one, delete (1) removes it,
 * back returns to the game.
 */
public final class MenuScreen extends List
{
	MenuScreen()
	{
		super("Tài khoản", Choice.IMPLICIT);
		Vector accounts = AccountStore.getAccounts();
		for (int i = 0; i < accounts.size(); i++)
		{
			// Rows follow the store's order, so a row index is a valid index for
			// AccountStore.remove.
			append(((String[]) accounts.elementAt(i))[0], null);
		}
		// The lower priority puts choose first.
		addCommand(new Command("Chọn", Command.OK, 0));
		addCommand(new Command("Xóa", Command.SCREEN, 1));
		addCommand(new Command("Quay lại", Command.BACK, 2));
		setCommandListener(new AccountMenuListener(this));
	}
}
