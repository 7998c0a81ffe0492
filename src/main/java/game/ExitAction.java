/*
 * Command that calls the city map's confirmExit when it runs.
 */
package game;

public final class ExitAction implements Action
{
	private final CityMap city;

	ExitAction(CityMap city)
	{
		this.city = city;
	}

	public final void execute()
	{
		city.confirmExit();
	}
}
