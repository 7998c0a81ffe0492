/*
 * Hides the list's detail view and leaves the shared back command as its only soft command.
 */
package game;

public final class ResetAction implements Action
{

	ResetAction(ChoiceList list)
	{
		owner = list;
	}

	private ChoiceList	owner;

	public final void execute()
	{
		owner.detailShown = false;
		owner.leftCommand = CommandSet.getInstance().backCommand;
		owner.centerCommand = null;
		owner.rightCommand = null;
	}
}
