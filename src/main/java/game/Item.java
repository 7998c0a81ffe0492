package game;

/**
 * A shop item; prices[0] is in currency 1, prices[1] in currency 2.
 */
public final class Item
{
	public int id;
	public String name;
	/**
	 * Always two prices, shown in the shop as xu and lượng.
	 */
	public int[] prices = new int[2];
}
