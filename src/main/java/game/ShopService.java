/*
 * Sends a purchase as request 11 with the item id and currency index, for example "12|0"; apply
 * handles the reply as a state reply.
 */
package game;

public final class ShopService
{
	private static ShopService instance;

	public static ShopService getInstance()
	{
		if (instance == null)
		{
			instance = new ShopService();
		}
		return instance;
	}

	public final void buy(int id, int currency)
	{
		ServerClient.getInstance().sendRequest((byte) 11, id + "|" + currency);
	}
}
