/*
 * A scrolling tile map screen with seven selectable spots that bob in place and sparkles that
 * drift across it, panned by dragging, tapping or keys. onShow must run first: it loads the
 * sprites, reads the map grid, places a spot on each '1' cell, sets camera bounds and selects spot
 * 2. Input moves the camera target or the selected spot, update animates and keeps a small map
 * centred, and paintOverlay draws only the tiles in view plus markers, names and sparkles. The
 * instance and images live in statics that clearStatics drops.
 */
package game;

import game.main.GameContext;
import game.main.GameMidlet;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class CityMap extends GameScreen
{
	public static CityMap instance;

	private static Sprite tileSet;

	public static Sprite arrowSprite;

	private static Sprite cursorSprite;

	private static Image markImage;

	private static Image selectedImage;

	public static Image[] effectImages;

	/**
	 * Map size in tiles; the constructor widens it to 34 by 26 when largeLayout is positive, and
	 * onShow sizes mapData from it.
	 */
	private int mapWidth = 24;

	private int mapHeight = 24;

	private int spotCount = 7;

	/**
	 * Pixel size of one tile, 16 times GameCanvas.scale, set in onShow and again in centerCamera.
	 */
	private int tileSize;

	/**
	 * Row-major grid, one byte per cell, read from the map resource; each byte is also the tileSet
	 * frame drawn for that cell.
	 */
	private byte mapData[];

	/**
	 * Sized by the field initialisers to seven, so spots and spotDirs stay seven long even with
	 * the larger layout; update and paintOverlay dereference every entry, so the map data is
	 * expected to hold exactly seven '1' cells.
	 */
	private Spot spots[] = new Spot[spotCount];

	/**
	 * Bob direction per spot, +1 or -1; update flips it so each spot's value swings between 0 and
	 * 7.
	 */
	private int spotDirs[] = new int[spotCount];

	private MenuItem chooseCommand;

	private MenuItem menuCommand;

	private Camera camera = new Camera();

	/**
	 * Drifting sparkles reuse Spot: x and y are map pixels, and value is both the extra speed and
	 * the index into effectImages.
	 */
	private static Vector sparkles;

	/**
	 * Camera position captured when a drag begins; cameraDragging records that a capture is held
	 * until the pointer is released.
	 */
	private int dragStartX = 0;
	private int dragStartY;
	private boolean cameraDragging = false;

	static
	{
		Static.regClass(66);
		initStatics();
	}

	/**
	 * Checks the three fields in order and shows the message for the first failure: fields 0, 1
	 * and 2 must each be non-empty, fields 1 and 2 must match, and field 0 must differ from field
	 * 1. With fields 1 and 2 both empty, only message 1 is shown.
	 */
	public static boolean validatePasswordForm(PasswordField[] fields)
	{
		if (fields[0].getText().equals(""))
		{
			GameContext.showMessage(Strings.passwordErrors[0]);
			return false;
		}
		else if (fields[1].getText().equals(""))
		{
			GameContext.showMessage(Strings.passwordErrors[1]);
			return false;
		}
		else if (fields[2].getText().equals(""))
		{
			GameContext.showMessage(Strings.passwordErrors[2]);
			return false;
		}
		else if (!fields[1].getText().equals(fields[2].getText()))
		{
			GameContext.showMessage(Strings.passwordErrors[3]);
			return false;
		}
		else if (fields[0].getText().equals(fields[1].getText()))
		{
			GameContext.showMessage(Strings.passwordErrors[4]);
			return false;
		}
		return true;
	}

	/**
	 * Sound id for each spot index. Entries 0 and 6 are never assigned, so spots 0 and 6 play id 0.
	 */
	public final void playEffect()
	{
		byte soundIds[] = new byte[7];
		soundIds[1] = 13;
		soundIds[2] = 9;
		soundIds[3] = 11;
		soundIds[4] = 12;
		soundIds[5] = 17;
		// selectedSpot indexes the seven-entry table directly, so it must stay within 0 to 6.
		SoundPlayer.getInstance().play(soundIds[selectedSpot], -1);
	}

	public final void update()
	{
		camera.update();
		// Rising spots turn back once value passes 6, falling ones once it reaches 0: from 6
		// rising the values run 7, 6, 5 … 0, then climb again.
		for (int i = 0; i < spotCount; i++)
		{
			spots[i].value += spotDirs[i];
			if (spotDirs[i] == 1)
			{
				if (spots[i].value > 6)
				{
					spotDirs[i] = -1;
				}
			}
			else
			{
				if (spots[i].value <= 0)
				{
					spotDirs[i] = 1;
				}
			}
		}
		// When the map is narrower than the screen, both position and target are pinned to a
		// negative offset that centres it: a 480-pixel screen and a 24 × 16 = 384-pixel map give
		// camera.x −48, so the map starts 48 pixels in. This overrides any drag or follow target
		// every frame.
		if (GameContext.screenWidth > mapWidth * tileSize)
		{
			camera.x = camera.targetX = -(GameContext.screenWidth - mapWidth * tileSize) / 2;
		}
		if (GameContext.screenHeight > mapHeight * tileSize)
		{
			camera.y = camera.targetY = -(GameContext.screenHeight - mapHeight * tileSize) / 2;
		}
		int count = sparkles.size();
		for (int i = 0; i < count; i++)
		{
			Spot sparkle = (Spot) sparkles.elementAt(i);
			// Sparkles move left by value pixels each frame plus one more on every fifth tick;
			// once 50 pixels past the left edge they respawn beyond the map's right edge in steps
			// of 50, with a new row and speed.
			sparkle.x -= sparkle.value + (GameContext.tick % 5 == 1 ? 1 : 0);
			if (sparkle.x < -50)
			{
				sparkle.x = RandomUtil.nextInt(4) * 50 + mapWidth * tileSize;
				sparkle.y = RandomUtil.nextInt(10) * (mapWidth * tileSize / 10) + 10;
				sparkle.value = RandomUtil.nextInt(2);
			}
		}
	}

	public static void initStatics()
	{
		// Two sparkle image slots indexed by sparkle value, and an empty sparkle list that onShow
		// fills.
		effectImages = new Image[2];
		sparkles = new Vector();
	}

	/**
	 * Drops four images but keeps arrowSprite and effectImages; onShow loads these four again.
	 */
	public static void releaseImages()
	{
		tileSet = null;
		cursorSprite = null;
		markImage = null;
		selectedImage = null;
	}

	/**
	 * Clamps only the target into 0..maxX and 0..maxY, so the bounds must be set first, as
	 * centerCamera does. If the map is smaller than the screen, the centring offset then replaces
	 * both target and position on that axis.
	 */
	private void clampCamera()
	{
		if (camera.targetY < 0)
		{
			camera.targetY = 0;
		}
		if (camera.targetY > camera.maxY)
		{
			camera.targetY = camera.maxY;
		}
		if (camera.targetX < 0)
		{
			camera.targetX = 0;
		}
		if (camera.targetX > camera.maxX)
		{
			camera.targetX = camera.maxX;
		}
		if (GameContext.screenWidth > mapWidth * tileSize)
		{
			camera.x = camera.targetX = -(GameContext.screenWidth - mapWidth * tileSize) / 2;
		}
		if (GameContext.screenHeight > mapHeight * tileSize)
		{
			camera.y = camera.targetY = -(GameContext.screenHeight - mapHeight * tileSize) / 2;
		}
	}

	public final void handleInput()
	{
		super.handleInput();
		boolean needFollow = false;
		if (GameContext.isPointerInside(0, 0, GameContext.screenWidth, GameContext.screenHeight))
		{
			// Both offsets measure from where the pointer went down, so drags and taps use the
			// total movement, not the per-frame change.
			int dx = GameContext.pointerX - GameContext.pressX;
			int dy = GameContext.pointerY - GameContext.pressY;
			if (GameContext.pointerPressed)
			{
				// The press is consumed here; a touch inside a spot's box selects it and returns,
				// skipping drag and key handling for this frame.
				GameContext.pointerPressed = false;
				for (int i = 0; i < spots.length; i++)
				{
					// Each hit box is 40 by 40 scaled pixels, starting 20 left of and 30 above the
					// spot, shifted by the camera into screen coordinates.
					if (GameContext.isPointerInside(spots[i].x - 20 * GameCanvas.scale - camera.x, spots[i].y - 30 * GameCanvas.scale - camera.y, 40 * GameCanvas.scale, 40 * GameCanvas.scale
							))
					{
						selectedSpot = i;
						return;
					}
				}
			}
			if (GameContext.pointerDragged)
			{
				if (!cameraDragging)
				{
					// The camera position at drag start is kept in dragStartX and dragStartY.
					// Each drag frame adds the total pointer offset to that origin.
					cameraDragging = true;
					dragStartX = camera.x;
					dragStartY = camera.y;
				}
				camera.targetY = dragStartY + dy;
				camera.targetX = dragStartX + dx;
				clampCamera();
				// Position is copied straight from the clamped target, so the map moves with the
				// finger in this same frame.
				camera.y = camera.targetY;
				camera.x = camera.targetX;
			}
			if (GameContext.pointerReleased)
			{
				cameraDragging = false;
				// a short tap either opens the selected spot or recenters the map on the tap
				if (RandomUtil.abs(dx) < 10 && RandomUtil.abs(dy) < 10)
				{
					// Only the already selected spot is tested, and a tap on it runs
					// chooseCommand's action.
					if (GameContext.isPointerInside(spots[selectedSpot].x - 20 * GameCanvas.scale - camera.x, spots[selectedSpot].y - 30 * GameCanvas.scale - camera.y, 40 * GameCanvas.scale,
							40 * GameCanvas.scale))
					{
						chooseCommand.action.execute();
						return;
					}
					// Otherwise the target moves so the press point becomes the screen centre:
					// pressing 30 pixels right of centre moves the target 30 pixels right before
					// clamping.
					camera.targetX = GameContext.pressX + camera.x - GameContext.halfWidth;
					camera.targetY = GameContext.pressY + camera.y - GameContext.halfHeight;
					clampCamera();
				}
			}

		}
		// key navigation between the seven spots
		if (GameContext.isKeyPressed(8))
		{
			// Key 8 moves 0 or 1 to 3, 2 to 5, and 3 or 4 to 6, while 5 and 6 stay; every key
			// branch sets needFollow even when the selection is unchanged.
			if (selectedSpot == 0 || selectedSpot == 1)
			{
				selectedSpot = 3;
			}
			else if (selectedSpot == 2)
			{
				selectedSpot = 5;
			}
			else if (selectedSpot == 3 || selectedSpot == 4)
			{
				selectedSpot = 6;
			}
			needFollow = true;
		}
		else if (GameContext.isKeyPressed(2))
		{
			// Key 2 moves 5 or 6 to 3, 2 to 0, and 3 or 4 to 1, while 0 and 1 stay.
			if (selectedSpot == 5 || selectedSpot == 6)
			{
				selectedSpot = 3;
			}
			else if (selectedSpot == 2)
			{
				selectedSpot = 0;
			}
			else if (selectedSpot == 3 || selectedSpot == 4)
			{
				selectedSpot = 1;
			}
			needFollow = true;
		}
		else if (GameContext.isKeyPressed(6))
		{
			// Key 6 moves 0 to 1; 1, 3 or 6 to 4; 2 to 3; and 5 to 6, while 4 stays.
			if (selectedSpot == 0)
			{
				selectedSpot = 1;
			}
			else if (selectedSpot == 1 || selectedSpot == 3 || selectedSpot == 6)
			{
				selectedSpot = 4;
			}
			else if (selectedSpot == 2)
			{
				selectedSpot = 3;
			}
			else if (selectedSpot == 5)
			{
				selectedSpot = 6;
			}
			needFollow = true;
		}
		else if (GameContext.isKeyPressed(4))
		{
			// Key 4 moves 0, 3 or 5 to 2; 1 to 0; 4 to 6; and 6 to 5, while 2 stays.
			if (selectedSpot == 0 || selectedSpot == 3 || selectedSpot == 5)
			{
				selectedSpot = 2;
			}
			else if (selectedSpot == 1)
			{
				selectedSpot = 0;
			}
			else if (selectedSpot == 4)
			{
				selectedSpot = 6;
			}
			else if (selectedSpot == 6)
			{
				selectedSpot = 5;
			}
			needFollow = true;
		}
		if (needFollow)
		{
			followSelected();
		}
	}

	/**
	 * Sets only the target, placing the selected spot at the screen centre, clamped to the map.
	 * When the map is narrower than the screen, the second test wins and leaves a negative target,
	 * which update then replaces with the centring offset.
	 */
	private void followSelected()
	{
		camera.targetX = spots[selectedSpot].x - GameContext.halfWidth;
		camera.targetY = spots[selectedSpot].y - GameContext.halfHeight;
		if (camera.targetX < 0)
		{
			camera.targetX = 0;
		}
		if (camera.targetX + GameContext.screenWidth > mapWidth * tileSize)
		{
			camera.targetX = mapWidth * tileSize - GameContext.screenWidth;
		}
		if (camera.targetY < 0)
		{
			camera.targetY = 0;
		}
		if (camera.targetY > mapHeight * tileSize - GameContext.screenHeight)
		{
			camera.targetY = mapHeight * tileSize - GameContext.screenHeight;
		}
	}

	public final void paint(Graphics g)
	{
		// The map is drawn first, and GameScreen.paint's shared labels and logo on top of it.
		paintOverlay(g);
		super.paint(g);
	}

	public final void paintOverlay(Graphics g)
	{
		ScrollList.fillRect(0, 0, GameContext.screenWidth, GameContext.screenHeight + GameContext.bottomBarHeight, 1, g);
		GameContext.resetGraphics(g);
		// Visible tile range in cells: +1 covers a partly shown tile, the ends are capped at the
		// map size, and the starts at 0 because a centred camera can be negative. Camera y 40 with
		// 16-pixel tiles starts at row 2.
		int endRow = (camera.y + GameContext.screenHeight + GameContext.bottomBarHeight) / tileSize + 1;
		if (endRow > mapHeight)
		{
			endRow = mapHeight;
		}
		int endColumn = (camera.x + GameContext.screenWidth) / tileSize + 1;
		if (endColumn > mapWidth)
		{
			endColumn = mapWidth;
		}
		int row = camera.y / tileSize;
		if (row < 0)
		{
			row = 0;
		}
		int startColumn = camera.x / tileSize;
		if (startColumn < 0)
		{
			startColumn = 0;
		}
		// From here on, drawing uses map pixel coordinates.
		g.translate(-camera.x, -camera.y);
		for (; row < endRow; row++)
		{
			for (int column = startColumn; column < endColumn; column++)
			{
				tileSet.draw(mapData[row * mapWidth + column], column * tileSize, row * tileSize, 0, g);
			}
		}
		for (int i = 0; i < spotCount; i++)
		{
			int cx = spots[i].x;
			int cy = spots[i].y;
			// Name labels are clamped into a band inside the view, so a spot off screen still
			// shows its name at the nearest edge; the marker itself is drawn only when the spot
			// lies strictly inside the view.
			if (cy < camera.y + 50)
			{
				cy = camera.y + 50;
			}
			if (cy > camera.y + GameContext.canvas.getHeight() - 20)
			{
				cy = camera.y + GameContext.canvas.getHeight() - 20;
			}
			if (cx < camera.x + 20)
			{
				cx = camera.x + 20;
			}
			if (cx > camera.x + GameContext.screenWidth - 47)
			{
				cx = camera.x + GameContext.screenWidth - 47;
			}
			if (i != selectedSpot)
			{
				if (markImage != null && spots[i].x > camera.x && spots[i].x < camera.x + GameContext.screenWidth
						&& spots[i].y > camera.y && spots[i].y < camera.y + GameContext.canvas.getHeight())
				{
					// value / 2 bobs the marker by 0 to 3 pixels.
					g.drawImage(markImage, spots[i].x + 8, spots[i].y + 10 + spots[i].value / 2, 33);
				}
				GameContext.titleFont.drawString(g, Strings.cityNames[i], cx + 10, cy - 25 * GameCanvas.scale, 2);
			}
			else
			{
				if (cursorSprite != null)
				{
					// The selected spot shows selectedImage and cursor frame i instead of the
					// marker, and its name sits higher, 60 rather than 25 scaled pixels up.
					g.drawImage(selectedImage, spots[i].x + 8, spots[i].y + 15 + spots[i].value / 2, 33);
					cursorSprite.drawFrame(i, spots[i].x + 8,
							spots[i].y + 5 - (GameCanvas.scale - 1) * 14 + spots[i].value / 2, 0, 33, g);
				}
				GameContext.titleFont.drawString(g, Strings.cityNames[i], cx + 10, cy - 60 * GameCanvas.scale, 2);
			}
		}
		int n = sparkles.size();
		for (int i = 0; i < n; i++)
		{
			Spot sparkle = (Spot) sparkles.elementAt(i);
			// Sparkles are culled with a 30-pixel horizontal and 20-pixel vertical margin around
			// the view.
			if (sparkle.x > camera.x - 30 && sparkle.x < camera.x + 30 + GameContext.screenWidth
					&& sparkle.y > camera.y - 20 && sparkle.y < camera.y + 20 + GameContext.screenHeight)
			{
				g.drawImage(effectImages[sparkle.value], sparkle.x, sparkle.y, 3);
			}
		}
		GameContext.resetGraphics(g);
	}

	protected final void showChangePasswordDialog()
	{
		// Three fields with input type 2, the first focused; PasswordDoneAction receives this same
		// array.
		PasswordField[] fields = new PasswordField[3];
		for (int i = 0; i < 3; i++)
		{
			fields[i] = new PasswordField();
			fields[i].setInputType(2);
		}
		fields[0].setFocused(true);
		PasswordDoneAction listener = new PasswordDoneAction(this, fields);
		MenuItem doneCommand = new MenuItem("Xong", listener);
		Dialog.getInstance().show(fields, "Đổi mật khẩu", Strings.changePasswordInfo, doneCommand);
		// Recording the dialog as currentDialog makes GameScreen.paint skip its base drawing while
		// the dialog is open.
		GameContext.currentDialog = Dialog.getInstance();
	}

	protected final void buildMenu()
	{
		// The shared account item comes first, followed by six entries built for this screen.
		Vector items = new Vector();
		items.addElement(CommandSet.getInstance().accountItem);
		items.addElement(new MenuItem("Cài đặt", new SettingsAction()));
		items.addElement(new MenuItem("Thông tin", new InfoAction()));
		items.addElement(new MenuItem("Đổi mật khẩu", new ChangePasswordAction(this)));
		items.addElement(new MenuItem("Tặng game cho..", new FriendFormAction()));
		items.addElement(new MenuItem("Game khác", new OtherGameAction()));
		items.addElement(new MenuItem("Thoát", new ExitAction(this)));
		GameContext.menu.show(items, 0);
	}

	public final void confirmExit()
	{
		GameContext.showConfirm("Bạn có muốn thoát?", new QuitAction());
	}

	public final void onShow()
	{
		// With no characters, the character screen is shown instead and nothing here is loaded;
		// loading is closed only when no load is pending.
		if (GameMidlet.player.characterCount == 0)
		{
			if (!LoadState.pending)
			{
				CharacterScreen.getInstance().onShow();
				GameContext.closeLoading();
			}
		}
		else
		{
			tileSize = 16 * GameCanvas.scale;
			// Each group of loads sits between the open and close of the pack it reads from.
			ResourcePack.open("/main.av");
			arrowSprite = Sprite.load("up", 13 * GameCanvas.scale, 11 * GameCanvas.scale);
			tileSet = Sprite.load("ct", tileSize, tileSize);
			ResourcePack.close();
			ResourcePack.open("/effect.av");
			cursorSprite = Sprite.load("k", 40 * GameCanvas.scale, 40 * GameCanvas.scale);
			markImage = ResourcePack.loadImage("sIc");
			selectedImage = ResourcePack.loadImage("b_p");
			ResourcePack.close();
			GameContext.canvas.resetState();
			// screenState drops to 0 unless the current screen is the chat screen or the main
			// screen; it is raised to 1 at the end.
			if (!(GameContext.currentScreen instanceof ChatScreen) && GameContext.currentScreen != MainScreen.instance)
			{
				GameContext.screenState = 0;
			}
			selectedSpot = 2;
			GameContext.infoBar.visible = false;
			GameContext.menu.showing = false;
			GameMidlet.player.setStatus((byte) 0);
			// The map resource is read one byte per cell, row by row, mapWidth × mapHeight bytes
			// in all; on an IOException the stack trace is printed and the cells read so far
			// remain.
			mapData = new byte[mapWidth * mapHeight];
			int num = 0;
			InputStream is = "".getClass().getResourceAsStream(Strings.resourceDir() + "/citiMap");
			try
			{
				for (int y = 0; y < mapHeight; y++)
				{
					for (int x = 0; x < mapWidth; x++)
					{
						mapData[y * mapWidth + x] = (byte) is.read();
						// a '1' cell marks a city spot
						if (mapData[y * mapWidth + x] == '1')
						{
							// A spot sits at the top-left pixel of its cell, so cell (3,5) with
							// 16-pixel tiles gives (48,80); its value starts random and its
							// direction is picked from +1 and −1.
							spots[num] = new Spot();
							spots[num].x = x * tileSize;
							spots[num].y = y * tileSize;
							spots[num].value = RandomUtil.nextInt(6);
							spotDirs[num] = RandomUtil.pick(1, -1);
							num++;
						}
					}
				}
				is.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			camera.reset();
			Camera.locked = false;
			GameMidlet.player.update();
			Waypoint.selected = -1;
			Waypoint.clear();
			sparkles.removeAllElements();
			// Seven sparkles spread across the map: with a 384-pixel map their x is i × 384 / 10 +
			// 50, giving 50, 88, 126 and so on.
			for (int i = 0; i < 7; i++)
			{
				sparkles.addElement(new Spot(i * (mapWidth * tileSize) / 10 + 50, RandomUtil.nextInt(10) * (mapWidth * tileSize / 10) + 20,
						RandomUtil.nextInt(2)));
			}
			this.centerCommand = chooseCommand;
			if (!LoadState.pending)
			{
				GameContext.closeLoading();
			}
			// super.onShow makes this the current screen, which centerCamera needs before it will
			// set the camera bounds, so this order matters.
			super.onShow();
			centerCamera();
			if (GameScreen.pendingCount > 0)
			{
				ChatScreen.getInstance().open(GameContext.currentScreen);
			}
			Notification.visible = false;
			followSelected();
			if (GameContext.screenState == 0)
			{
				GameContext.screenState = 1;
			}
		}
	}

	/**
	 * Sets maxX and maxY to map size minus screen size, floored at 0 (a 384-pixel map on a
	 * 240-pixel screen gives 144), then clamps and follows the selection. It does this only while
	 * this screen is current or is the one chat returns to; tileSize is then reset to the same 16
	 * × scale.
	 */
	public final void centerCamera()
	{
		if (GameContext.currentScreen == getInstance() || ChatScreen.getInstance().previousScreen == this)
		{
			camera.maxX = mapWidth * tileSize - GameContext.screenWidth;
			camera.maxY = mapHeight * tileSize - GameContext.screenHeight;
			if (camera.maxX < 0)
			{
				camera.maxX = 0;
			}
			if (camera.maxY < 0)
			{
				camera.maxY = 0;
			}
			clampCamera();
			followSelected();
		}
		tileSize = GameCanvas.scale << 4;
	}

	public CityMap()
	{
		// The menu command becomes the left soft key here, and onShow installs the choose command
		// as the centre command.
		chooseCommand = new MenuItem("Chọn", new ChooseAction(this));
		menuCommand = new MenuItem("Menu", new MenuAction(this));
		this.leftCommand = menuCommand;
		if (GameContext.largeLayout > 0)
		{
			mapWidth = 34;
			mapHeight = 26;
		}
	}

	/**
	 * Created lazily. clearStatics drops the instance, so the next call builds a new one.
	 */
	public static CityMap getInstance()
	{
		if (instance == null)
		{
			instance = new CityMap();
		}
		return instance;
	}

	/**
	 * sparkles and effectImages stay null until initStatics runs again.
	 */
	public static void clearStatics()
	{
		instance = null;
		tileSet = null;
		arrowSprite = null;
		cursorSprite = null;
		markImage = null;
		selectedImage = null;
		effectImages = null;
		sparkles = null;
	}

}
