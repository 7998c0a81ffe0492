/*
 * Stores a link string and passes it to WebService.openLink when run.
 */
package game;

public final class OpenLinkAction
		implements Action
{
	private String link;

	public OpenLinkAction(String link)
	{
		this.link = link;
	}

	public final void execute()
	{
		WebService.openLink(this.link);
	}
}
