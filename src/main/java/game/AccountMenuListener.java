/*
 * Handles the two commands on the saved-accounts list, using each command's priority to pick the
 * action. Priority 0 clears the current session and logs in again with the selected account's
 * stored name and password. Priority 1 deletes the selected account from the store. For either
 * command, the game canvas is shown again before the command runs.
 */
package game;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import game.main.GameContext;
import game.main.GameMidlet;

public final class AccountMenuListener
  implements CommandListener
{
  /**
   * The menu screen argument is accepted but not kept.
   */
  AccountMenuListener(MenuScreen menuScreen)
  {
  }

  public final void commandAction(Command command, Displayable displayable)
  {
    // The selected index is read from this list and used as a direct index into the account store,
    // so the list order must match the store order.
    List list = (List)displayable;
    Display.getDisplay(GameMidlet.instance).setCurrent(GameContext.canvas);
    switch (command.getPriority())
    {
    case 0:
      new SessionCleaner().execute();
      // Each stored account is a string array with the user name at index 0 and the password at
      // index 1.
      String[] account = (String[])AccountStore.getAccounts().elementAt(list.getSelectedIndex());
      GameSession.getInstance().reset();
      GameContext.clearScreen();
      // The session id is the hash of the session's userName as it reads after reset().
      ServerClient.getInstance().setSessionId(GameSession.getInstance().userName.hashCode());
      // The user name is lowercased before it is sent, so stored names are matched without regard
      // to case.
      ServerClient.getInstance().login(account[0].toLowerCase(), account[1], "1.8.9");
      GameContext.showWaiting("Đang chuyển tài khoản");
      break;
    case 1:
      AccountStore.remove(list.getSelectedIndex());
      GameContext.showMessage("Xóa thành công!");
    }
  }
}
