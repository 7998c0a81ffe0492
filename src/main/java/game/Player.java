package game;

/**
 * The logged-in player: name, characters and balances by currency.
 */
public final class Player
{
	public String name = "";
	public int characterCount;
	public int[] balances = new int[3];
	private byte status;

	public final void setStatus(byte status)
	{
		this.status = status;
	}

	/**
	 * Tells the server the player's status (0: on the city map).
	 */
	public final void update()
	{
		// Request 5 carries the status byte as decimal text, such as "0".
		ServerClient.getInstance().sendRequest((byte) 5, String.valueOf(status));
	}
}
