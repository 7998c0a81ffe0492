/*
 * One class plays two roles. With choice -1 it is the menu entry that opens the sound popup; with
 * choice 0 or 1 it is one of that popup's options.
 */
package game;

import game.main.GameContext;

import java.util.Vector;

/**
 * Sound on or off: left and right switch the option, OK applies it.
 */
public final class SettingsAction implements Action
{
	private final int choice;

	SettingsAction()
	{
		this(-1);
	}

	private SettingsAction(int choice)
	{
		this.choice = choice;
	}

	public final void execute()
	{
		if (choice >= 0)
		{
			// Choice 1 turns sound on and 0 turns it off; in both cases the current sound stops.
			SoundPlayer.enabled = choice == 1;
			SoundPlayer.getInstance().stop();
			return;
		}
		Vector options = new Vector();
		options.addElement(new MenuItem("Âm thanh: Bật", new SettingsAction(1)));
		options.addElement(new MenuItem("Âm thanh: Tắt", new SettingsAction(0)));
		PopupMenu popup = new PopupMenu();
		popup.open("Cài đặt", new MenuItem("", null), options);
		GameContext.activePopup = popup;
	}
}
