/*
 * Sends one stored code byte for the world owner through the action sender.
 */
package game;

public final class SendCodeAction
		implements Action
{
	private final byte code;

	SendCodeAction(byte code)
	{
		this.code = code;
	}

	public final void execute()
	{
		ActionSender.getInstance().sendCode(WorldState.ownerId, this.code);
	}
}
