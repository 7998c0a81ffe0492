/*
 * Command that opens the city map's change-password dialog when it runs.
 */
package game;

public final class ChangePasswordAction implements Action
{
	private final CityMap city;

	ChangePasswordAction(CityMap city)
	{
		this.city = city;
	}

	public final void execute()
	{
		city.showChangePasswordDialog();
	}
}
