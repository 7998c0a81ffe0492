/*
 * Looks up the catalog entry for the id of the list's selected item and shows it.
 */
package game;

public final class SelectAction implements Action
{

	SelectAction(ChoiceList list)
	{
		owner = list;
	}

	private ChoiceList	owner;

	public final void execute()
	{
		ChoiceList.showItem(ItemCatalog.find((short) ((Item) owner.items.elementAt(ChoiceList
				.selectedIndexOf(owner))).id));
	}
}
