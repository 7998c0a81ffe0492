package game;

import static org.junit.Assert.*;

import game.main.GameContext;
import game.main.GameMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.TextField;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * One player's session against the stand-in server, job by job, in order.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SessionTest extends GameTestBase
{
	/**
	 * Waits for the screen to be current with no load still pending, so a screen that is only half
	 * loaded does not count as arrived.
	 */
	private static void waitScreen(GameScreen screen)
	{
		waitFor("screen " + screen, () -> GameContext.currentScreen == screen && !LoadState.pending);
	}

	/**
	 * Sends each character to the current screen as a key code.
	 */
	private static void type(String text)
	{
		for (int i = 0; i < text.length(); i++)
		{
			GameContext.currentScreen.onKey(text.charAt(i));
		}
	}

	@Test
	public void a_logInAndCreateACharacter()
	{
		new LoginAction("an", "12").execute();
		waitMessage("Sai tên đăng nhập hoặc mật khẩu");
		// the login form opens again for a second try, then closes
		StartScreen.instance.execute();
		StartScreen.instance.execute();
		StartScreen.instance.commandAction(null, null);
		new LoginAction("binh", "abc").execute();
		waitScreen(CharacterScreen.getInstance());
		// Key 10 on the character screen creates the character and goes on to the city map.
		press(10);
		waitScreen(CityMap.getInstance());
		assertEquals(1, GameMidlet.player.characterCount);
		assertEquals("binh", GameSession.getInstance().userName);
	}

	@Test
	public void b_switchToAStoredAccountThenDeleteOne()
	{
		AccountStore.add("An", "123");
		MenuScreen screen = new MenuScreen();
		// Index 1 is the account just added; an OK command switches to it, and the session is
		// expected to hold the name in lower case.
		screen.setSelectedIndex(1, true);
		new AccountMenuListener(screen).commandAction(new Command("", Command.OK, 0), screen);
		waitFor("the switch", () -> "an".equals(GameSession.getInstance().userName) && GameContext.currentScreen == CityMap.getInstance());
		assertEquals(2, AccountStore.getAccounts().size());
		// A SCREEN command deletes the selected account, leaving "binh" alone at index 0.
		new AccountMenuListener(screen).commandAction(new Command("", Command.SCREEN, 1), screen);
		waitMessage("Xóa thành công!");
		assertEquals("binh", ((String[]) AccountStore.getAccounts().elementAt(0))[0]);
		assertEquals(1, AccountStore.getAccounts().size());
	}

	@Test
	public void c_keysMoveBetweenSpotsAndFireChooses()
	{
		CityMap city = CityMap.getInstance();
		// Each pair is a key and the spot expected after it, starting from spot 2; for example,
		// key 6 moves 2 to 3, then key 8 moves 3 to 6.
		int[][] moves = { { 6, 3 }, { 8, 6 }, { 4, 5 }, { 2, 3 }, { 2, 1 }, { 4, 0 }, { 8, 3 }, { 6, 4 }, { 4, 6 } };
		city.selectedSpot = 2;
		for (int i = 0; i < moves.length; i++)
		{
			press(moves[i][0]);
			assertEquals("move " + i, moves[i][1], city.selectedSpot);
		}
		// The moves end on spot 6, and firing there is expected to give the closed-park message.
		press(5);
		waitMessage("Công viên chưa mở cửa");
	}

	@Test
	public void d_cityMenuSettingsAndInfo()
	{
		// The first key sequence goes through the menu to switch sound off; the second opens the
		// info popup.
		press(10);
		assertTrue(GameContext.menu.showing);
		press(8);
		press(5);
		press(6);
		press(5);
		assertFalse(SoundPlayer.enabled);
		press(10);
		press(8);
		press(8);
		press(5);
		assertTrue(message().startsWith("Phiên bản 1.8.9\nTài khoản: an"));
		GameContext.activePopup = null;
	}

	@Test
	public void e_changePassword()
	{
		CityMap.getInstance().showChangePasswordDialog();
		Dialog dialog = Dialog.getInstance();
		dialog.onKey('1');
		dialog.onKey('2');
		// Key -8 deletes the last character, so the first field ends up holding "13".
		dialog.onKey(-8);
		dialog.onKey('3');
		press(8);
		dialog.onKey('9');
		press(8);
		dialog.onKey('8');
		press(10);
		// The entries "13", "9" and "8" fail the local check with the same error as case {"a",
		// "b", "c"} in the form rules.
		waitMessage(Strings.passwordErrors[3]);
		// After this edit the form passes the local check, so the server's reply about the old
		// password is what shows.
		dialog.onKey(-8);
		dialog.onKey('9');
		press(10);
		waitMessage("Mật khẩu cũ không đúng");
		CityMap.getInstance().showChangePasswordDialog();
		"123".chars().forEach(dialog::onKey);
		press(8);
		dialog.onKey('9');
		press(2);
		press(2);
		dialog.onKey('9');
		press(10);
		waitMessage("Đổi mật khẩu thành công");
		assertNull(GameContext.currentDialog);
	}

	@Test
	public void f_giftTheGameThenThePendingMessageOpensTheChat()
	{
		TextField phone = new TextField("", "", 20, TextField.PHONENUMBER);
		Command ok = new Command("OK", Command.OK, 1);
		TextSubmitListener listener = new TextSubmitListener(ok, phone);
		// The first OK comes before any number is entered; only the second, with 0987, is expected
		// to send the invitation.
		listener.commandAction(ok, null);
		phone.setString("0987");
		listener.commandAction(ok, null);
		waitMessage("Đã gửi lời mời tới 0987");
		waitFor("the pushed message", () -> GameScreen.pendingCount == 1);
		// Showing the city map with a message pending must open the chat instead and reset the
		// count to 0.
		CityMap.getInstance().onShow();
		assertSame(ChatScreen.getInstance(), GameContext.currentScreen);
		assertEquals(0, GameScreen.pendingCount);
		assertTrue(((String) ChatScreen.getInstance().lines.lastElement()).contains("0987"));
		press(11);
		waitScreen(CityMap.getInstance());
	}

	@Test
	public void g_otherGamesOpenALink()
	{
		new OtherGameAction().execute();
		waitFor("the games", () -> GameContext.menu.showing);
		press(5);
		assertFalse(GameContext.menu.showing);
	}

	@Test
	public void h_askTheTeacherTwice()
	{
		// The answers are expected in file order, one line per question, so question i gets line
		// i.
		Vector answers = Strings.readLines("/answers.txt");
		ChatScreen chat = ChatScreen.getInstance();
		chat.open(CityMap.getInstance());
		for (int i = 0; i < 2; i++)
		{
			type("cay " + i);
			press(10);
			assertEquals("", ChatScreen.inputField.getText());
			assertTrue(chat.lines.contains("Hỏi: cay " + i));
			String answer = "Thầy: " + answers.elementAt(i);
			waitFor(answer, () -> answer.equals(chat.lines.lastElement()));
		}
		press(11);
		waitScreen(CityMap.getInstance());
	}

	/**
	 * Parameter what set to 0 compares the stage and any other value compares the moisture; an
	 * empty plot list gives true.
	 */
	private static boolean allPlots(int what, int value)
	{
		for (int i = 0; i < WorldState.plots.size(); i++)
		{
			Plot plot = (Plot) WorldState.plots.elementAt(i);
			if ((what == 0 ? plot.stage : plot.moisture) != value)
			{
				return false;
			}
		}
		return true;
	}

	@Test
	public void i_farmJobs()
	{
		CityMap.getInstance().selectedSpot = 0;
		press(5);
		waitScreen(MainScreen.instance);
		assertEquals(6, WorldState.plots.size());
		new HarvestAction().execute();
		waitMessage("Đã thu hoạch");
		// Plots 0 and 1 are expected to be harvested; the second harvest then finds nothing.
		assertFalse(((Plot) WorldState.plots.elementAt(0)).stage == 5 || ((Plot) WorldState.plots.elementAt(1)).stage == 5);
		new HarvestAction().execute();
		waitMessage("Không có gì cả");
		new WaterAction().execute();
		waitMessage("Đã tưới nước");
		assertTrue(allPlots(1, 37));
		new PestControlAction().execute();
		waitMessage("Hết thuốc trừ sâu");
		assertFalse(((Plot) WorldState.plots.elementAt(1)).hasBugs);
		new FeedAllAction().execute();
		waitFor("fed", () -> "Cho ăn xong".equals(message()));
		// Key 5 answers the feeding popup; the tip about running out of food must then show and
		// close by itself before the reply marks animal 0 fed.
		press(5);
		waitFor("the tip", () -> "Chú ý:Hết thức ăn".equals(message()));
		waitFor("the tip to close", () -> GameContext.activePopup == null);
		waitFor("the reply", () -> !((Animal) WorldState.animals.elementAt(0)).hungry);
		new UnitAction((Animal) WorldState.animals.elementAt(1)).execute();
		waitMessage("Đã thu 1 sản phẩm");
		new SendCodeAction((byte) 1).execute();
		waitMessage("Nhận được 2 mỗi loại thức ăn");
		// Code 1 is expected to add two of each feed item, so item 116 goes from 0 to 2.
		assertEquals(2, Inventory.count(116));
		new ResetSessionAction().execute();
		waitFor("the farm", () -> WorldState.plots.size() == 6 && GameContext.activePopup == null);
		new ChoiceList(true).execute();
		// Key 10 on this list must leave the Navigator with no current screen.
		press(10);
		assertNull(Navigator.getInstance().currentScreen);
		new ReturnToMenuAction().execute();
		waitScreen(CityMap.getInstance());
		assertFalse(GameContext.farmView.active);
	}

	@Test
	public void j_shopBrowseDetailBuyAndBack()
	{
		CityMap.getInstance().selectedSpot = 1;
		press(5);
		ChoiceList shop = (ChoiceList) GameContext.currentScreen;
		press(6);
		assertEquals(1, ChoiceList.selectedIndexOf(shop));
		press(5);
		assertTrue(shop.detailShown);
		Item item = (Item) shop.items.elementAt(1);
		int count = Inventory.count(item.id);
		// Buys at the second price until the third balance falls below it; each purchase must add
		// one item and subtract exactly that price.
		while (GameMidlet.player.balances[2] >= item.prices[1])
		{
			int balance = GameMidlet.player.balances[2];
			press(5);
			waitMessage("Đã mua " + item.name);
			assertEquals(++count, Inventory.count(item.id));
			assertEquals(balance - item.prices[1], GameMidlet.player.balances[2]);
		}
		press(5);
		assertTrue(message().startsWith("Không đủ tiền"));
		GameContext.activePopup = null;
		// Waits long enough to be sure that the refused purchase adds no item late.
		Timing.sleep(300);
		assertEquals(count, Inventory.count(item.id));
		// Key 11 closes the detail view and restores the list's commands: back on the left and
		// nothing in the centre.
		press(11);
		assertFalse(shop.detailShown);
		assertTrue(shop.centerCommand == null && shop.leftCommand == CommandSet.getInstance().backCommand);
		press(10);
		waitScreen(CityMap.getInstance());
	}

	@Test
	public void z_exit()
	{
		// Opens the menu, moves up to its exit entry and confirms twice; after that the midlet
		// instance is expected to be cleared.
		press(10);
		press(2);
		press(5);
		press(5);
		assertNull(GameMidlet.instance);
	}
}
