/*
 * Shop screen listing ItemCatalog's items in a ScrollList, where left and right wrap through the
 * items while no detail is shown. The static instance is whichever ChoiceList was last shown or
 * executed. showItem acts on that instance: it stores the item, marks the detail shown and swaps
 * the center and right commands to buy it or go back. A shop must therefore become current before
 * showItem is called.
 */
package game;

import game.main.GameContext;
import game.main.GameMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The shop: left and right browse the catalogue in a ScrollList, select shows an item's detail,
 * where it can be bought. Opened from the city, or over the farm as its execute.
 */
public final class ChoiceList extends GameScreen implements Action
{
	private static ChoiceList instance;

	public Vector items = ItemCatalog.items();
	public boolean detailShown;

	private final ScrollList list = new ScrollList();
	private final MenuItem selectCommand = new MenuItem("Xem", new SelectAction(this));
	private Item shown;

	/**
	 * overFarm chooses the left command: closing the overlay on the farm, or the shared back
	 * command. The catalogue must not be empty, since item 0 names the list.
	 */
	ChoiceList(boolean overFarm)
	{
		leftCommand = overFarm ? new MenuItem("Đóng", new CloseScreenAction()) : CommandSet.getInstance().backCommand;
		centerCommand = selectCommand;
		list.init(((Item) items.elementAt(0)).name, GameContext.screenWidth - 8, GameCanvas.titleHeight * 3, items.size());
		list.setSelected(((Item) items.elementAt(0)).name, 0);
	}

	/**
	 * Opens the shop over the farm.
	 */
	public final void execute()
	{
		// Over the farm, the shop becomes Navigator's overlay instead of calling onShow, so the
		// farm screen stays current and forwards input, updates and painting here.
		instance = this;
		Navigator.getInstance().currentScreen = this;
	}

	public final void onShow()
	{
		instance = this;
		super.onShow();
	}

	public static int selectedIndexOf(ChoiceList list)
	{
		return list.list.selected;
	}

	public static void showItem(Item item)
	{
		instance.shown = item;
		instance.detailShown = true;
		instance.centerCommand = new MenuItem("Mua", new BuyAction(item));
		instance.rightCommand = new MenuItem("Trở lại", new ResetAction(instance));
	}

	public final void update()
	{
	}

	public final void handleInput()
	{
		int step = GameContext.isKeyPressed(6) ? 1 : GameContext.isKeyPressed(4) ? -1 : 0;
		if (step != 0 && !detailShown)
		{
			// Adding items.size() keeps the index non-negative before the modulo: with 5 items,
			// left from 0 gives (0 - 1 + 5) % 5 = 4.
			int i = (list.selected + step + items.size()) % items.size();
			list.setSelected(((Item) items.elementAt(i)).name, i);
			// Each move puts the select command back on center.
			centerCommand = selectCommand;
		}
		super.handleInput();
	}

	public final void paint(Graphics g)
	{
		drawCachedBackground(g);
		int row = GameCanvas.titleHeight + 2;
		GameContext.titleFont.drawString(g, "Cửa hàng", GameContext.centerX, 4, 2);
		GameContext.titleFont.drawString(g, "Xu: " + GameMidlet.player.balances[1] + "  Lượng: " + GameMidlet.player.balances[2], GameContext.centerX, 4 + row, 2);
		list.draw(g);
		if (detailShown)
		{
			// The detail panel sits just under the list, three rows tall plus padding.
			int y = list.y + list.height + 4;
			Painter.drawPanel(g, 4, y, GameContext.screenWidth - 8, row * 3 + 4, ScrollList.colors[0], ScrollList.colors[1], 0);
			GameContext.textFont.drawString(g, shown.name + " (đang có " + Inventory.count(shown.id) + ")", GameContext.centerX, y + 3, 2);
			GameContext.textFont.drawString(g, "Giá: " + shown.prices[0] + " xu / " + shown.prices[1] + " lượng", GameContext.centerX, y + 3 + row, 2);
			GameContext.textFont.drawString(g, "Mua bằng lượng", GameContext.centerX, y + 3 + row * 2, 2);
		}
		super.paint(g);
	}
}
