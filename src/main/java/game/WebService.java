/*
 * Reaches the game server through the JAD's Server setting. It logs in through ServerClient,
 * showing a waiting popup, and opens web links on the same host over HTTP.
 */
package game;

import game.main.GameContext;
import game.main.GameMidlet;

public final class WebService
{
	public static void login(String user, String password)
	{
		// The waiting popup has no button, so the reply's message or screen replaces it.
		ServerClient.getInstance().login(user, password, "1.8.9");
		GameContext.showWaiting("Đang đăng nhập...");
	}

	public static void openLink(String link)
	{
		GameMidlet.openUrl("http://" + getHost() + "/" + link);
	}

	/**
	 * The host of the JAD's Server setting (host:port).
	 */
	public static String getHost()
	{
		String server = GameMidlet.midlet.getAppProperty("Server");
		// Keeps the part before the first colon, dropping the port.
		return server.substring(0, server.indexOf(':'));
	}
}
