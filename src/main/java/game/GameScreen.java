/*
 * Abstract base for game screens, holding the selected index, a cancelled flag, and static images
 * and counters that initStatics sets and clearStatics drops. onShow resets the context and makes
 * the screen current in full-screen mode. paint skips the base drawing while a menu, popup, dialog
 * or tooltip is up, then adds at most one status label and the logo. The background helpers tile
 * an image and can cache the result framed with rectangles.
 */
package game;

import game.main.GameContext;
import game.main.GameMidlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class GameScreen extends GameCanvas
{

	/**
	 * The flag argument is ignored; only the index is stored.
	 */
	public void setIndex(int index, boolean flag)
	{
		selectedSpot = index;
	}

	public void onKey(int key)
	{

	}

	public abstract void update();

	public void setCancelled(boolean cancelled)
	{
		this.cancelled = cancelled;
	}

	public void onShow()
	{
		GameContext.resetScreen();
		GameContext.currentScreen = this;
		GameContext.canvas.setFullScreenMode(true);
	}

	public void paint(Graphics g)
	{
		if (GameContext.menu.showing || GameContext.activePopup != null || GameContext.currentDialog != null || Tooltip.showing)
		{
			GameContext.resetGraphics(g);
		}
		else
		{
			super.paint(g);
		}
		// At most one label is drawn: the version when no session is active, the server number on
		// the start screen, otherwise the pending painter when pendingCount is positive and the
		// screen is none of the three excluded ones.
		if (!Session.getInstance().isActive())
		{
			GameContext.smallFont.drawString(g, "1.8.9", GameContext.versionPos.x, GameContext.versionPos.y,
					GameContext.versionPos.anchor);
		}
		else if (GameContext.currentScreen == StartScreen.instance)
		{
			GameContext.smallFont.drawString(g, Session.getInstance().serverNumber + "", GameContext.versionPos.x,
					GameContext.versionPos.y, GameContext.versionPos.anchor);
		}
		else if (pendingCount > 0 && GameContext.currentScreen != OverlayScreen.getInstance()
				&& GameContext.currentScreen != ChatScreen.popupScreen && GameContext.currentScreen != LobbyScreen.instance)
		{
			Painter.paint(g);
		}

		if (logoImage != null && GameCanvas.shouldShowLogo())
		{
			g.drawImage(logoImage, 43, 30, 3);
			if (GameMidlet.platformId == 9)
			{
				g.drawImage(badgeImage, 113, 30, 3);
			}
		}
	}

	public void paintOverlay(Graphics g)
	{

	}

	public static void drawBackground(Graphics g)
	{
		// The bounds group as (height / 24) × scale + 1, so a 320-pixel-high screen at scale 1
		// draws 14 rows of 24-pixel tiles; columns step by 64 × scale.
		for (int y = 0; y < GameContext.canvas.getHeight() / 24 * GameCanvas.scale + 1; y++)
		{
			for (int x = 0; x < GameContext.screenWidth / 64 * GameCanvas.scale + 1; x++)
			{
				g.drawImage(tileImage, (x << 6) * GameCanvas.scale, y * 24 * GameCanvas.scale, 0);
			}
		}
	}

	public static void drawCachedBackground(Graphics g)
	{
		// Built on first use and reused until clearStatics drops it.
		if (cachedBackground == null)
		{
			buildBackground();
		}
		g.drawImage(cachedBackground, 0, 0, 0);
	}

	public static void buildBackground(){
		int height = GameContext.canvas.getHeight();
		// An existing cache image is redrawn in place rather than replaced.
		if (cachedBackground == null)
		{
			cachedBackground = Image.createImage(GameContext.screenWidth, height);
		}
		Graphics og = cachedBackground.getGraphics();
		drawBackground(og);
		int i = 0;
		// concentric frames around the screen centre, spaced by a tenth of the longer side
		int spacing = GameContext.screenWidth >= height ? GameContext.screenWidth / 10 : height / 10;
		// i runs up to spacing itself: a 240 × 320 screen gives spacing 32 and frames of half-size
		// 0, 32, 64 … 992, most of them outside the image. Each frame is drawn twice in two
		// colours, offset by one pixel.
		while (i < spacing)
		{
			og.setColor(0x652A04);
			og.drawRect(GameContext.halfWidth - i * spacing - 1, height / 2 - i * spacing, i * spacing << 1,
					i * spacing << 1);
			og.setColor(0xCC760F);
			og.drawRect(GameContext.halfWidth - i * spacing, height / 2 - i * spacing + 1, i * spacing << 1,
					i * spacing << 1);
			i++;
		}
	}

	public int	selectedSpot		= 0;

	public static int	pendingCount;

	public static int	countA;

	public static int	countB;

	public static int			countC;

	public static Image	tileImage, frameImage;

	public static Image	logoImage, badgeImage;

	public static Image cachedBackground;

	public static int iconSize;

	public static Image backgroundImage;

	static
	{
		Static.regClass(67);
		initStatics();
	}

	/**
	 * Sets only three counters and leaves the images as they are, unlike clearStatics.
	 */
	public static void initStatics()
	{
		iconSize = 20;
		pendingCount = 0;
		countA = 20;
	}

	public static void clearStatics()
	{
		iconSize = 0;
		backgroundImage = null;
		cachedBackground = null;
		tileImage = null; 
		frameImage = null;
		logoImage = null;
		badgeImage = null;
		pendingCount = 0;
		countA = 0;
		countB = 0;
		countC = 0;
	}


}
