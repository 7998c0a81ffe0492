/*
 * Static state shared by the whole game; init must run before the canvas loop or any screen uses
 * it. init measures the canvas, sets fonts and layout sizes, and loads shared images from two
 * packs. Only then does it show the canvas and start its loop thread. The popup helpers open one
 * shared PopupMenu and make it activePopup. The loop gives activePopup input before the dialog,
 * menu and screen, and setting it to null closes it.
 */
package game.main;

import game.Action;
import game.BaseDialog;
import game.CityMap;
import game.GameCanvas;
import game.GameFont;
import game.GameScreen;
import game.ListRenderer;
import game.MainScreen;
import game.Menu;
import game.MenuItem;
import game.NoOpAction;
import game.Notification;
import game.PopupMenu;
import game.ResourcePack;
import game.ScrollList;
import game.SoftKeyBar;
import game.Sprite;
import game.StartScreen;

import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The game's static hub: the canvas, the current screen, menu and dialogs, fonts, screen metrics
 * and input state.
 */
public final class GameContext
{
	public static MainCanvas canvas;
	public static GameScreen currentScreen;
	public static Menu menu = new Menu();
	public static BaseDialog currentDialog;
	public static PopupMenu activePopup;
	private static PopupMenu popup;
	public static MainScreen farmView;
	public static Notification infoBar = new Notification();
	public static ListRenderer listRenderer = new ListRenderer();
	public static GameFont smallFont, titleFont, textFont;
	public static Position versionPos = new Position();

	public static int screenWidth, screenHeight, halfWidth, halfHeight, centerX, viewHeight, footerHeight, bottomBarHeight;
	public static int sizeLevel, largeLayout, tick, screenState;
	public static boolean largeScreen;

	/**
	 * Indexed by the codes MainCanvas sets (2, 4, 5, 6, 8, 10, 11); a flag stays set until
	 * isKeyPressed reads it.
	 */
	public static boolean[] keyStates = new boolean[12];
	public static boolean pointerPressed, pointerDragged, pointerReleased;
	public static int pointerX, pointerY, pressX, pressY;

	/**
	 * Where the version or server number is drawn.
	 */
	public static final class Position
	{
		public int x, y, anchor;
	}

	/**
	 * Sets up the canvas, metrics, fonts and the images drawn everywhere, then starts the loop.
	 */
	static void init()
	{
		canvas = new MainCanvas();
		canvas.setFullScreenMode(true);
		screenWidth = canvas.getWidth();
		screenHeight = viewHeight = canvas.getHeight();
		halfWidth = centerX = screenWidth / 2;
		halfHeight = screenHeight / 2;
		// Width picks the size level: 176 gives 0, 240 gives 1, 480 or more gives 2, and only
		// level 2 doubles the scale.
		sizeLevel = screenWidth >= 480 ? 2 : screenWidth >= 240 ? 1 : 0;
		largeScreen = sizeLevel > 0;
		// Landscape screens use the large layout and its map folder.
		largeLayout = screenWidth > screenHeight ? 1 : 0;
		GameCanvas.scale = GameCanvas.scaleFactor = sizeLevel == 2 ? 2 : 1;
		smallFont = new GameFont(Font.SIZE_SMALL, Font.STYLE_PLAIN, 0xFFFFFF);
		titleFont = new GameFont(Font.SIZE_MEDIUM, Font.STYLE_BOLD, 0x652A04);
		textFont = new GameFont(Font.SIZE_SMALL, Font.STYLE_PLAIN, 0x3A1A00);
		GameCanvas.titleHeight = titleFont.height;
		GameCanvas.textHeight = textFont.height;
		// The bar is 4 px taller than the title font, and a dialog button 6 px taller.
		SoftKeyBar.height = footerHeight = titleFont.height + 4;
		SoftKeyBar.buttonHeight = titleFont.height + 6;
		versionPos.x = screenWidth - 2;
		versionPos.y = 2;
		versionPos.anchor = 1;
		ScrollList.colors = new int[] { 0xF6E7C8, 0x8B4513, 0x652A04 };
		popup = new PopupMenu();
		farmView = MainScreen.instance;
		// loadImage works only between open and close, so each pack is read, used and closed
		// before the next one opens.
		ResourcePack.open("/main.av");
		GameScreen.tileImage = ResourcePack.loadImage("bg");
		GameScreen.logoImage = ResourcePack.loadImage("logo");
		GameScreen.badgeImage = ResourcePack.loadImage("badge");
		ResourcePack.close();
		ResourcePack.open("/effect.av");
		CityMap.effectImages[0] = ResourcePack.loadImage("s0");
		CityMap.effectImages[1] = ResourcePack.loadImage("s1");
		PopupMenu.spriteSheet = Sprite.load("ld", 16, 16);
		ResourcePack.close();
		Display.getDisplay(GameMidlet.midlet).setCurrent(canvas);
		// The loop starts last, so its first frame finds fonts, images and metrics already set.
		new Thread(canvas).start();
	}

	/**
	 * Read-and-clear: each press is taken once, by the first handler that asks for it.
	 */
	public static boolean isKeyPressed(int key)
	{
		boolean pressed = keyStates[key];
		keyStates[key] = false;
		return pressed;
	}

	public static boolean isPointerInside(int x, int y, int w, int h)
	{
		// The rectangle includes its left and top edges but not x + w or y + h.
		return pointerX >= x && pointerX < x + w && pointerY >= y && pointerY < y + h;
	}

	/**
	 * Every message, confirm and waiting text reuses the one popup, so a new one replaces whatever
	 * it showed.
	 */
	private static void show(String text, MenuItem command, Vector options)
	{
		popup.open(text, command, options);
		activePopup = popup;
	}

	public static void showMessage(String text)
	{
		showMessage(text, new NoOpAction());
	}

	/**
	 * OK closes the message, then runs next.
	 */
	public static void showMessage(String text, Action next)
	{
		show(text, new MenuItem("OK", next), null);
	}

	public static void showConfirm(String text, Action action)
	{
		Vector options = new Vector();
		options.addElement(new MenuItem("Có", action));
		options.addElement(new MenuItem("Không", new NoOpAction()));
		// The confirm's own command runs action, and the Yes and No options are offered below it.
		show(text, new MenuItem("", action), options);
	}

	/**
	 * A message with no button; closeLoading or a later message replaces it.
	 */
	public static void showWaiting(String text)
	{
		show(text, null, null);
	}

	public static void showLoading(String text)
	{
		showWaiting(text);
		// Same as a waiting message, but the popup is opened in its expanded form.
		popup.setExpanded(true);
	}

	public static void closeLoading()
	{
		// Closes only popups with no command, that is waiting and loading ones; a message with OK
		// stays open.
		if (activePopup != null && activePopup.commandItem == null)
		{
			activePopup = null;
		}
	}

	/**
	 * Closes the popup if one is open, else the dialog under it.
	 */
	public static void closeDialog()
	{
		if (activePopup != null)
		{
			activePopup = null;
		}
		else
		{
			currentDialog = null;
		}
	}

	/**
	 * The player's balance of the currency must cover the price.
	 */
	public static boolean confirmPurchase(int currency, int price)
	{
		// currency indexes balances, 0 to 2; an equal balance is enough.
		if (GameMidlet.player.balances[currency] >= price)
		{
			return true;
		}
		showMessage("Không đủ tiền: cần " + price + ", bạn có " + GameMidlet.player.balances[currency]);
		return false;
	}

	/**
	 * Drops whatever is open and goes back to the start screen.
	 */
	public static void clearScreen()
	{
		activePopup = null;
		currentDialog = null;
		StartScreen.instance.onShow();
	}

	public static void resetScreen()
	{
		canvas.resetState();
		menu.showing = false;
	}

	/**
	 * Empties the farm and waits for it to load again.
	 */
	public static void resetView()
	{
		game.WorldState.plots.removeAllElements();
		game.WorldState.animals.removeAllElements();
		// The farm is marked as loading, so the game waits until its state reply comes back.
		game.LoadState.pending = true;
		showLoading("Đang tải nông trại...");
	}

	public static void resetGraphics(Graphics g)
	{
		// Undoes any translation and sets the clip to the whole screen plus the bottom bar.
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.setClip(0, 0, screenWidth, screenHeight + bottomBarHeight);
	}

	public static void drawBackground(Graphics g)
	{
		GameScreen.drawCachedBackground(g);
	}
}
