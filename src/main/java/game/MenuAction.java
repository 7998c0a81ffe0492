/*
 * Command that has the city map build its menu.
 */
package game;

public final class MenuAction implements Action
{
	private final CityMap city;

	MenuAction(CityMap city)
	{
		this.city = city;
	}

	public final void execute()
	{
		city.buildMenu();
	}
}
