package game;

import game.main.GameContext;

import javax.microedition.lcdui.Graphics;

public abstract class BaseDialog
{
	public MenuItem commandItem;

	public abstract void draw(Graphics g);

	/**
	 * Fire or the left soft key closes the dialog, then runs its command.
	 */
	public void tick()
	{
		// Without a command, fire does nothing.
		boolean fire = GameContext.isKeyPressed(5) | GameContext.isKeyPressed(10);
		if (fire && commandItem != null)
		{
			// Closes first, so a dialog the command opens is the one left showing.
			GameContext.closeDialog();
			commandItem.action.execute();
		}
	}
}
