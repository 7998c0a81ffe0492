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
		boolean animof = false;
		boolean outOfFood = false;
		Vector animals = WorldState.animals;
		int j;
		for (int i = 0; i < animals.size(); ++i) {
			animal = (Animal)animals.elementAt(i);
			if (!animal.hungry) {
				// Every bubble is placed 45 pixels above the animal.
				animal.bubble = new SpeechBubble(25, "Không đói\n", (byte)0);
				animal.bubble.setPosition(animal.x, animal.y - 45);
			} else {
				// Only animal types 50, 52 and 54 have a matching item; any other type gets -1 and
				// is reported as unsupported.
				switch (animal.type)
				{
					case 50:
						j = 117;
						break;
					case 52:
						j = 118;
						break;
					case 54:
						j = 116;
						break;
					default:
						j = -1;
				}

				if (j != -1) {
					if (Inventory.count(j) > 0) {
						animof = true;
						ActionSender.getInstance().useItem(WorldState.ownerId, animal.id, j);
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
		// outOfFood is reported only when at least one animal was fed; otherwise the "not hungry"
		// message wins.
		if (!animof) {
			GameContext.showMessage("Không cho ăn\nTất cả đều không đói");
		} else if (outOfFood) {
			GameContext.showMessage("Cho ăn xong", new TipMessage("Chú ý:Hết thức ăn"));
		} else {
			GameContext.showMessage("Cho ăn xong");
		}
	}
}
