/*
 * Sends request type 3 with no payload through the server client.
 */
package game;

public final class OtherGameAction implements Action
{

	OtherGameAction()
	{
	}

	public final void execute()
	{
		ServerClient.getInstance().sendRequest((byte) 3, null);
	}
}
