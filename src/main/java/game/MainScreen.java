/*
 * Singleton farm screen. While Navigator holds an overlay screen, input and painting go only to
 * that screen, and update runs it as well as the farm. Otherwise left and right cycle the selected
 * animal, whose collect command sits on center, and the left command opens the farm menu. update
 * rebuilds one MapSprite per animal in WorldState whenever the counts differ, and paint lays the
 * plots out in rows of four under the sprites.
 */
package game;

import game.main.GameContext;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The farm: its plots and animals, a menu of the farm's actions, and left / right to pick the
 * animal that fire collects from. A screen opened over it (Navigator) takes its place until closed.
 */
public final class MainScreen extends GameScreen implements Action
{
	public static MainScreen instance = new MainScreen();

	public boolean active;

	private Vector sprites = new Vector();
	private int selected;

	private MainScreen()
	{
		leftCommand = new MenuItem("Menu", this);
	}

	public final void activate()
	{
		active = true;
		// After showing the farm, activate runs ResetSessionAction, the same command as the menu's
		// reload item.
		onShow();
		new ResetSessionAction().execute();
	}

	/**
	 * The farm's menu.
	 */
	public final void execute()
	{
		Vector items = new Vector();
		items.addElement(new MenuItem("Thu hoạch", new HarvestAction()));
		items.addElement(new MenuItem("Tưới nước", new WaterAction()));
		items.addElement(new MenuItem("Diệt sâu, cỏ", new PestControlAction()));
		items.addElement(new MenuItem("Cho ăn", new FeedAllAction()));
		items.addElement(new MenuItem("Nhận quà", new SendCodeAction((byte) 1)));
		items.addElement(new MenuItem("Cửa hàng", new ChoiceList(true)));
		items.addElement(new MenuItem("Tải lại", new ResetSessionAction()));
		items.addElement(new MenuItem("Về thành phố", new ReturnToMenuAction()));
		GameContext.menu.show(items, 0);
	}

	private static GameScreen over()
	{
		return Navigator.getInstance().currentScreen;
	}

	public final void handleInput()
	{
		if (over() != null)
		{
			over().handleInput();
			return;
		}
		int n = WorldState.animals.size();
		int step = GameContext.isKeyPressed(6) ? 1 : GameContext.isKeyPressed(4) ? -1 : 0;
		if (n > 0)
		{
			// The step wraps both ways and also pulls a stale selection back into range after
			// animals are removed: with 3 animals and selected 4, (4 + 0 + 3) % 3 = 1.
			selected = (selected + step + n) % n;
			centerCommand = new MenuItem("Thu", new UnitAction((Animal) WorldState.animals.elementAt(selected)));
		}
		super.handleInput();
	}

	/**
	 * Keeps one MapSprite an animal, its view the animal itself.
	 */
	public final void update()
	{
		if (over() != null)
		{
			over().update();
		}
		Vector animals = WorldState.animals;
		// Sprites are rebuilt only when the count changes, so a list of the same size holding
		// different animals keeps the old sprites.
		if (sprites.size() != animals.size())
		{
			sprites.removeAllElements();
			for (int i = 0; i < animals.size(); i++)
			{
				Animal animal = (Animal) animals.elementAt(i);
				MapSprite sprite = new MapSprite(animal.x, animal.y);
				sprite.view = animal;
				sprites.addElement(sprite);
			}
		}
		for (int i = 0; i < sprites.size(); i++)
		{
			((MapSprite) sprites.elementAt(i)).update();
		}
	}

	public final void paint(Graphics g)
	{
		if (over() != null)
		{
			over().paint(g);
			return;
		}
		ScrollList.fillRect(0, 0, GameContext.screenWidth, GameContext.screenHeight, 0x4E7A27, g);
		for (int i = 0; i < WorldState.plots.size(); i++)
		{
			Plot plot = (Plot) WorldState.plots.elementAt(i);
			// Four plots per row, 40 pixels apart: plot 5 is drawn at (48, 48).
			int x = 8 + i % 4 * 40;
			int y = 8 + i / 4 * 40;
			ScrollList.fillRect(x, y, 32, 32, plot.dry ? 0xC8A165 : 0x6B4423, g);
			CropManager.getInstance().draw(g, plot, x + 8, y + 8);
			// S marks bugs and C marks weeds.
			GameContext.smallFont.drawString(g, (plot.hasBugs ? "S" : "") + (plot.hasWeeds ? "C" : ""), x + 1, y, 0);
		}
		for (int i = 0; i < sprites.size(); i++)
		{
			MapSprite sprite = (MapSprite) sprites.elementAt(i);
			if (i == selected)
			{
				g.setColor(0xFFFF00);
				g.drawRect(sprite.x - 16, sprite.y - 32, 32, 32);
			}
			sprite.render(g);
		}
		super.paint(g);
	}
}
