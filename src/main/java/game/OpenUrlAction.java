/*
 * Opens a URL through the midlet when run.
 */
package game;

import game.main.GameMidlet;

public final class OpenUrlAction
		implements Action
{
	private String url;

	public OpenUrlAction(String url)
	{
		this.url = url;
	}

	public OpenUrlAction()
	{
		this("http://".concat(WebService.getHost()).concat("/"));
	}

	public final void execute()
	{
		GameMidlet.openUrl(this.url);
	}
}
