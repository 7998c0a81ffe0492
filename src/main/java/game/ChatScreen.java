/*
 * Singleton chat screen. open records the screen to return to, marks itself as popupScreen and
 * clears the pending-message count; Back (execute) clears popupScreen and shows the recorded
 * screen again. Keys go to the shared inputField. Each message delivered through onMessage is
 * appended to lines, which paint draws wrapped, newest at the bottom, until the panel is full.
 */
package game;

import game.main.GameContext;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The teacher's chat: typed text goes to inputField, send runs a MessageAction whose lines come
 * back here; messages the server pushed wait here too. Back returns to previousScreen.
 */
public final class ChatScreen extends GameScreen implements MessageListener, Action
{
	private static ChatScreen instance;

	/**
	 * Static, so typed text survives the screen being closed and reopened.
	 */
	public static PasswordField inputField = new PasswordField();

	public static GameScreen popupScreen;

	public GameScreen previousScreen;

	Vector lines = new Vector();

	private ChatScreen()
	{
		MessageAction send = new MessageAction();
		send.setListener(this);
		leftCommand = centerCommand = new MenuItem("Gửi", send);
		rightCommand = new MenuItem("Quay lại", this);
		inputField.setFocused(true);
	}

	public static ChatScreen getInstance()
	{
		if (instance == null)
		{
			instance = new ChatScreen();
		}
		return instance;
	}

	public final void open(GameScreen previous)
	{
		previousScreen = previous;
		popupScreen = this;
		GameScreen.pendingCount = 0;
		onShow();
	}

	/**
	 * Back.
	 */
	public final void execute()
	{
		popupScreen = null;
		previousScreen.onShow();
	}

	public final void onMessage(String text)
	{
		lines.addElement(text);
	}

	public final void onKey(int key)
	{
		inputField.onKey(key);
	}

	public final void update()
	{
	}

	public final void paint(Graphics g)
	{
		drawCachedBackground(g);
		int w = GameContext.screenWidth - 8;
		int bottom = GameContext.screenHeight - SoftKeyBar.height - GameCanvas.textHeight - 10;
		Painter.drawPanel(g, 4, 4, w, bottom - 8, ScrollList.colors[0], ScrollList.colors[1], 0);
		int y = bottom - 6;
		// Walks the messages from the newest and each one's wrapped lines from the last, moving y
		// up one text row each time. It stops once another row would pass the panel's top.
		for (int i = lines.size() - 1; i >= 0 && y > 8 + GameCanvas.textHeight; i--)
		{
			Vector wrapped = GameContext.textFont.splitLines((String) lines.elementAt(i), w - 8);
			for (int j = wrapped.size() - 1; j >= 0 && y > 8 + GameCanvas.textHeight; j--)
			{
				y -= GameCanvas.textHeight;
				GameContext.textFont.drawString(g, (String) wrapped.elementAt(j), 8, y, 0);
			}
		}
		inputField.draw(g, 4, bottom, w);
		super.paint(g);
	}
}
