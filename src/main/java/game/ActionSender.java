package game;

/**
 * The farm's requests; each reply carries the farm as the server left it.
 */
public final class ActionSender
{
	private static ActionSender instance;

	public static ActionSender getInstance()
	{
		if (instance == null)
		{
			instance = new ActionSender();
		}
		return instance;
	}

	/**
	 * target is a plot index, or an animal id for food.
	 */
	public final void useItem(int owner, int target, int item)
	{
		ServerClient.getInstance().sendRequest((byte) 7, owner + "|" + target + "|" + item);
	}

	/**
	 * Fields are joined by '|'. For example, harvest(12, 3) sends type 8 with "12|3".
	 */
	public final void harvest(int owner, int plot)
	{
		ServerClient.getInstance().sendRequest((byte) 8, owner + "|" + plot);
	}

	public final void sendCode(int owner, byte code)
	{
		// The code is written as a decimal number, so (byte) 1 sends "owner|1".
		ServerClient.getInstance().sendRequest((byte) 9, owner + "|" + code);
	}

	public final void collect(int owner, int animal)
	{
		ServerClient.getInstance().sendRequest((byte) 10, owner + "|" + animal);
	}
}
