/*
 * Sends a collect request for one animal, identified by its id, on the world owner's behalf.
 */
package game;

public final class UnitAction
		implements Action
{
	private final Animal unit;

	UnitAction(Animal unit)
	{
		this.unit = unit;
	}

	public final void execute()
	{
		ActionSender.getInstance().collect(WorldState.ownerId, this.unit.id);
	}
}
