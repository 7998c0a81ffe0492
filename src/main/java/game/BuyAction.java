/*
 * Asks for confirmation at the item's second price and, only if confirmed, sends a buy request for
 * that item.
 */
package game;

import game.main.GameContext;

public final class BuyAction implements Action
{

	BuyAction(Item item)
	{
		this.item = item;
	}

	private final Item	item;

	public final void execute()
	{
		if (!GameContext.confirmPurchase(2, item.prices[1]))
		{
			return;
		}
		ShopService.getInstance().buy(item.id, 2);
	}
}
