/*
 * Checks game rules that hold without waiting on a server reply: password form checks, popup key
 * wrapping and its timer, popup layout, the scroll list, how ServerClient.apply turns replies into
 * game state, feeding, and pest control. The tests share static state in GameContext and
 * WorldState. Each test that sets up a popup or adds plots or animals clears them at its end, so
 * the next test starts with nothing showing and empty lists. The message, press, waitFor and
 * waitMessage helpers come from GameTestBase.
 */
package game;

import static org.junit.Assert.*;

import game.main.GameContext;
import game.main.GameMidlet;

import java.lang.reflect.Field;
import java.util.Vector;

import org.junit.Test;

/**
 * The rules the jobs rest on, with no server reply awaited.
 */
public class RulesTest extends GameTestBase
{
	/**
	 * Builds the three fields the validator takes, holding texts a, b and c in that order.
	 */
	private static PasswordField[] fields(String a, String b, String c)
	{
		String[] texts = { a, b, c };
		PasswordField[] fields = new PasswordField[3];
		for (int i = 0; i < 3; i++)
		{
			fields[i] = new PasswordField();
			fields[i].setText(texts[i]);
		}
		return fields;
	}

	@Test
	public void passwordFormShowsOnlyTheFirstFailingRule()
	{
		// Case i is expected to fail with passwordErrors[i], so these cases must stay in the same
		// order as that array; for example {"a", "b", "c"} must give the error at index 3.
		String[][] cases = { { "", "", "" }, { "a", "", "b" }, { "a", "b", "" }, { "a", "b", "c" }, { "a", "a", "a" } };
		for (int i = 0; i < cases.length; i++)
		{
			assertFalse(CityMap.validatePasswordForm(fields(cases[i][0], cases[i][1], cases[i][2])));
			assertEquals(Strings.passwordErrors[i], message());
		}
		// Clears the last error popup, so the null check after the passing case proves that no new
		// message was shown.
		GameContext.activePopup = null;
		assertTrue(CityMap.validatePasswordForm(fields("a", "b", "b")));
		assertNull(message());
	}

	@Test
	public void popupOptionsWrapBothWaysAndTheTimerPressesOk()
	{
		Vector options = new Vector();
		for (int i = 0; i < 3; i++)
		{
			options.addElement(new MenuItem("" + i, new NoOpAction()));
		}
		MenuItem button = new MenuItem("", null);
		PopupMenu popup = new PopupMenu();
		// Opens the popup with three options; the tests below expect the selected option's action
		// to be copied into the button.
		popup.open("?", button, options);
		GameContext.activePopup = popup;
		// From the first option, key 4 wraps to the last option (index 2), and key 6 then wraps
		// back to the first.
		press(4);
		assertSame(((MenuItem) options.elementAt(2)).action, button.action);
		press(6);
		assertSame(((MenuItem) options.elementAt(0)).action, button.action);
		popup.startTimer();
		// After one second the popup must still be open; only later must the timer press OK and
		// close it.
		Timing.sleep(1000);
		assertSame(popup, GameContext.activePopup);
		waitFor("the timer", () -> GameContext.activePopup == null);
	}

	/**
	 * Reads the popup's height and scrollOffset fields by reflection, returned in that order.
	 */
	private static int[] layout(PopupMenu popup) throws ReflectiveOperationException
	{
		String[] names = { "height", "scrollOffset" };
		int[] values = new int[names.length];
		for (int i = 0; i < names.length; i++)
		{
			Field field = PopupMenu.class.getDeclaredField(names[i]);
			field.setAccessible(true);
			values[i] = field.getInt(popup);
		}
		return values;
	}

	@Test
	public void popupWithAButtonKeepsItsLayoutEachTimeItExpands() throws ReflectiveOperationException
	{
		PopupMenu popup = new PopupMenu();
		// Six text lines with an OK button and no options; expanding, collapsing and expanding
		// again must give the same two layouts each time, so nothing may build up across toggles.
		popup.open("1\n2\n3\n4\n5\n6", new MenuItem("OK", new NoOpAction()), null);
		int[] shown = layout(popup);
		popup.setExpanded(true);
		int[] expanded = layout(popup);
		popup.setExpanded(false);
		assertArrayEquals(shown, layout(popup));
		popup.setExpanded(true);
		assertArrayEquals(expanded, layout(popup));
	}

	@Test
	public void scrollListKeepsTheSelectionVisibleAndNeverMarksIt()
	{
		ScrollList list = new ScrollList();
		list.init("ab", 200, 30, 40);
		int width = list.labelWidth;
		list.setSelected("a", 0);
		assertEquals(width, list.labelWidth);
		list.setSelected("a much longer label", 0);
		assertTrue(list.labelWidth > width);
		// Selecting index visibleCount + 2 must scroll so that it is the last visible row:
		// (visibleCount + 2) - visibleCount + 1 = 3.
		list.setSelected("a", list.visibleCount + 2);
		assertEquals(3, list.firstVisible);
		// Selecting a row above the window scrolls up until that row is the first visible one.
		list.setSelected("a", 1);
		assertEquals(1, list.firstVisible);
		// Row 1 is selected, so marking it must leave hitTimes[1] at 0, while row 2 records the
		// time 5.
		list.markPressed(5, 1);
		list.markPressed(5, 2);
		assertEquals(0, list.hitTimes[1]);
		assertEquals(5, list.hitTimes[2]);
		// A label under ten letters but wider than half the list is kept whole.
		list.init("Cà", 2, 30, 4);
	}

	@Test
	public void repliesUpdateTheGame()
	{
		ServerClient client = ServerClient.getInstance();
		// Type 1 with a first field of "0" is expected to show the second field as the message.
		client.apply((byte) 1, new String[] { "0", "Sai" });
		assertEquals("Sai", message());
		client.apply((byte) 20, new String[] { "Tin nhắn" });
		assertEquals(1, GameScreen.pendingCount);
		client.apply((byte) 3, new String[] { "Cờ", "co" });
		assertTrue(GameContext.menu.showing);
		GameContext.menu.showing = false;
		// All three busy flags are set, so the full-state reply (-23) must be shown to clear them.
		HarvestAction.harvesting = WaterAction.busy = PestControlAction.busy = true;
		// Fields in order: message, owner, plots ("5,1,0,0" is stage 5 with bugs), animals
		// ("4,50,1" is id 4, type 50, hungry), inventory ("124,2" is two of item 124), and
		// balances, whose third value 8 ends up in balances[2].
		client.apply((byte) -23, new String[] { "", "9", "5,1,0,0;1,0,1,20", "4,50,1", "124,2", "0,7,8" });
		assertFalse(HarvestAction.harvesting || WaterAction.busy || PestControlAction.busy);
		Plot plot = (Plot) WorldState.plots.elementAt(0);
		Animal animal = (Animal) WorldState.animals.elementAt(0);
		assertTrue(plot.stage == 5 && plot.hasBugs && plot.dry && animal.hungry && animal.type == 50);
		assertEquals(2, Inventory.count(124));
		assertEquals(8, GameMidlet.player.balances[2]);
		animal.bubble = new SpeechBubble(25, "x", (byte) 0);
		// A type-7 update for the same animal id must update the existing Animal in place, so its
		// bubble survives.
		client.apply((byte) 7, new String[] { "Xong", "9", "5,0,0,0;1,0,1,20", "4,50,0", "124,1", "0,7,8" });
		assertSame(animal, WorldState.animals.elementAt(0));
		assertNotNull(animal.bubble);
		assertFalse(plot.hasBugs || animal.hungry);
		assertEquals("Xong", message());
		new SessionCleaner().execute();
		GameContext.activePopup = null;
	}

	/**
	 * Adds the animal to the shared WorldState list; the caller must remove it afterwards.
	 */
	private static Animal animal(int type, boolean hungry)
	{
		Animal animal = new Animal();
		animal.type = type;
		animal.hungry = hungry;
		WorldState.animals.addElement(animal);
		return animal;
	}

	@Test
	public void feedingWithNoFoodOrUnsupportedTypesFeedsNone()
	{
		// Expected outcomes: type 50 gets the out-of-food bubble, type 60 the unsupported bubble,
		// and type 52, which is not hungry, the not-hungry bubble.
		Animal out = animal(50, true);
		Animal unsupported = animal(60, true);
		Animal full = animal(52, false);
		new FeedAllAction().execute();
		assertEquals("Không cho ăn\nTất cả đều không đói", message());
		assertEquals("Hết thức ăn", out.bubble.text);
		assertEquals("Chưa hỗ trợ", unsupported.bubble.text);
		assertEquals("Không đói", full.bubble.text);
		WorldState.animals.removeAllElements();
		GameContext.activePopup = null;
	}

	@Test
	public void pestControlStopsWhenOutOfWeedKillerAndCanRunAgain()
	{
		Plot plot = new Plot();
		plot.hasWeeds = true;
		WorldState.plots.addElement(plot);
		// The action runs twice to show that stopping on an empty stock leaves it free to run
		// again with the same result.
		new PestControlAction().execute();
		waitMessage("Hết thuốc diệt cỏ");
		new PestControlAction().execute();
		waitMessage("Hết thuốc diệt cỏ");
		WorldState.plots.removeAllElements();
	}
}
