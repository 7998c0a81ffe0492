/*
 * Singleton screen telling a player who has no character to create one. Its only command sits on
 * both the left soft key and fire, and runs CharCreateAction.
 */
package game;

import game.main.GameContext;

import javax.microedition.lcdui.Graphics;

/**
 * Shown to a player with no character; its command creates one.
 */
public final class CharacterScreen extends GameScreen
{
	private static CharacterScreen instance;

	private CharacterScreen()
	{
		// The same MenuItem as left and center makes GameCanvas.paint show its label only once, at
		// the left.
		leftCommand = centerCommand = new MenuItem("Tạo", new CharCreateAction(this));
	}

	public static CharacterScreen getInstance()
	{
		if (instance == null)
		{
			instance = new CharacterScreen();
		}
		return instance;
	}

	public final void update()
	{
	}

	public final void paint(Graphics g)
	{
		drawCachedBackground(g);
		GameContext.titleFont.drawString(g, "Bạn chưa có nhân vật", GameContext.centerX, GameContext.halfHeight - GameCanvas.titleHeight, 2);
		GameContext.titleFont.drawString(g, "Chọn Tạo để tạo", GameContext.centerX, GameContext.halfHeight, 2);
		super.paint(g);
	}
}
