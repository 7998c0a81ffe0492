/*
 * Stores a user name and password and passes them to WebService.login when run.
 */
package game;

public final class LoginAction
		implements Action
{
	private String user;
	private String password;

	public LoginAction(String user, String password)
	{
		this.user = user;
		this.password = password;
	}

	public final void execute()
	{
		WebService.login(this.user, this.password);
	}
}
