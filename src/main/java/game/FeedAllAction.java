/*
 * Tries to feed every animal in the world state in one pass and puts a speech bubble 45 pixels
 * above each one to show the outcome. The animal's type selects the food item id. Feeding happens
 * only when the inventory holds at least one of that item, and it is sent as a use-item request. A
 * summary message follows the loop.
 */
package game;

import java.util.Vector;

import game.main.GameContext;

public final class FeedAllAction
		implements Action
{
	FeedAllAction()
	{
	}

	public final void execute()
	{
		Animal animal = null;
		boolean fedAny = false;
		boolean outOfFood = false;
		Vector animals = WorldState.animals;
		int foodId;
		for (int i = 0; i < animals.size(); ++i) {
			animal = (Animal)animals.elementAt(i);
			if (!animal.hungry) {
				animal.bubble = new SpeechBubble(25, "Không đói\n", (byte)0);
				animal.bubble.setPosition(animal.x, animal.y - 45);
			} else {
				// Only three animal types have a food item; any other type gets -1, which is shown
				// as not supported.
				switch (animal.type)
				{
					case 50:
						foodId = 117;
						break;
					case 52:
						foodId = 118;
						break;
					case 54:
						foodId = 116;
						break;
					default:
						foodId = -1;
				}

				if (foodId != -1) {
					if (Inventory.count(foodId) > 0) {
						fedAny = true;
						// The inventory count is checked before the request but is not lowered
						// here, so several animals of one type can each pass the check within the
						// same pass.
						ActionSender.getInstance().useItem(WorldState.ownerId, animal.id, foodId);
						animal.bubble = new SpeechBubble(25, "No bụng", (byte)0);
						animal.bubble.setPosition(animal.x, animal.y - 45);
					} else {
						outOfFood = true;
						animal.bubble = new SpeechBubble(25, "Hết thức ăn", (byte)0);
						animal.bubble.setPosition(animal.x, animal.y - 45);
					}
				} else {
					animal.bubble = new SpeechBubble(25, "Chưa hỗ trợ", (byte)0);
					animal.bubble.setPosition(animal.x, animal.y - 45);
				}
			}
		}
		// This message appears whenever nothing was fed. That includes the cases where the only
		// hungry animals ran out of food or had unsupported types.
		if (!fedAny) {
			GameContext.showMessage("Không cho ăn\nTất cả đều không đói");
		} else if (outOfFood) {
			GameContext.showMessage("Cho ăn xong", new TipMessage("Chú ý:Hết thức ăn"));
		} else {
			GameContext.showMessage("Cho ăn xong");
		}
	}
}
