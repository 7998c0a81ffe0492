package game;

import game.main.GameContext;

/**
 * Plays the selected spot's effect and opens its place: the farm, the shop or the teacher.
 */
public final class ChooseAction implements Action
{
	private final CityMap city;

	ChooseAction(CityMap city)
	{
		this.city = city;
	}

	public final void execute()
	{
		city.playEffect();
		// Spots 0 to 2 open the farm, the shop and the teacher. Any other spot needs an entry in
		// Strings.cityNames.
		switch (city.selectedSpot)
		{
		case 0:
			new HandlerAction(MainScreen.instance).execute();
			break;
		case 1:
			// A new shop each time, not over the farm.
			new ChoiceList(false).onShow();
			break;
		case 2:
			ChatScreen.getInstance().open(city);
			break;
		default:
			GameContext.showMessage(Strings.cityNames[city.selectedSpot] + " chưa mở cửa");
		}
	}
}
