/*
 * Runs the game loop on its own thread and turns the canvas's key and pointer callbacks into the
 * input state in GameContext. Pointer callbacks only store coordinates and set private flags. At
 * the start of each frame those flags are copied into GameContext, and at the end they are
 * cleared. paint draws the layers in stacking order, and serviceRepaints waits for it before the
 * loop sleeps.
 */
package game.main;

import game.BaseDialog;
import game.Dialog;
import game.GameScreen;
import game.Timing;

import javax.microedition.lcdui.Graphics;

/**
 * The one game canvas. Its loop runs the open popup, dialog, menu or screen, updates the screen
 * and repaints. Arrows and fire set keyStates 2/4/6/8/5, the soft keys 10 and 11; other keys are
 * typed into the dialog or screen. A release is seen one frame after its press.
 */
public class MainCanvas extends javax.microedition.lcdui.Canvas implements Runnable
{
	/**
	 * Set on the event thread, and taken and reset by the loop at the start of the next frame.
	 */
	private boolean pressEvent;
	private boolean dragEvent;
	private boolean releaseEvent;

	public final void resetState()
	{
		for (int i = 0; i < GameContext.keyStates.length; i++)
		{
			GameContext.keyStates[i] = false;
		}
		pressEvent = dragEvent = releaseEvent = false;
	}

	public final void run()
	{
		while (GameMidlet.instance != null)
		{
			GameContext.pointerPressed = pressEvent;
			GameContext.pointerDragged = dragEvent;
			pressEvent = dragEvent = false;
			// When a press arrived this frame, the release is kept back for the next frame, so a
			// quick tap is seen as a press first and then a release.
			if (!GameContext.pointerPressed)
			{
				GameContext.pointerReleased = releaseEvent;
				releaseEvent = false;
			}
			GameContext.tick++;
			// Read once per frame: a popup closed during its tick still blocks update for this
			// frame, while one opened by the screen's input doesn't.
			BaseDialog popup = GameContext.activePopup;
			GameScreen screen = GameContext.currentScreen;
			if (popup != null)
			{
				popup.tick();
			}
			else if (GameContext.currentDialog != null)
			{
				GameContext.currentDialog.tick();
			}
			else if (GameContext.menu.showing)
			{
				GameContext.menu.tick();
			}
			else if (screen != null)
			{
				screen.handleInput();
			}
			// The screen stands still under a popup.
			if (popup == null && GameContext.currentScreen != null)
			{
				GameContext.currentScreen.update();
			}
			// Pointer flags last exactly one frame, whether or not a handler used them.
			GameContext.pointerPressed = GameContext.pointerDragged = GameContext.pointerReleased = false;
			repaint();
			serviceRepaints();
			// The 50 ms sleep comes on top of the frame's own work, so the loop runs at most about
			// 20 frames a second.
			Timing.sleep(50);
		}
	}

	/**
	 * Drawn bottom to top: screen, menu, dialog, then popup, so the popup always shows on top.
	 */
	protected final void paint(Graphics g)
	{
		GameScreen screen = GameContext.currentScreen;
		BaseDialog dialog = GameContext.currentDialog;
		BaseDialog popup = GameContext.activePopup;
		if (screen != null)
		{
			screen.paint(g);
		}
		if (GameContext.menu.showing)
		{
			GameContext.menu.draw(g);
		}
		if (dialog != null)
		{
			dialog.draw(g);
		}
		if (popup != null)
		{
			popup.draw(g);
		}
	}

	protected final void keyPressed(int code)
	{
		// Codes -1 to -7 become keyStates indexes; for example -5 (fire) becomes 5, -6 becomes 10
		// and -7 becomes 11. Any other code gives -1 and is typed into the dialog or screen
		// instead.
		int key = code == -1 ? 2 : code == -2 ? 8 : code == -3 ? 4 : code == -4 ? 6 : code == -5 ? 5 : code == -6 ? 10 : code == -7 ? 11 : -1;
		if (key >= 0)
		{
			GameContext.keyStates[key] = true;
		}
		else if (GameContext.currentDialog instanceof Dialog)
		{
			((Dialog) GameContext.currentDialog).onKey(code);
		}
		else if (GameContext.currentScreen != null)
		{
			GameContext.currentScreen.onKey(code);
		}
	}

	protected final void pointerPressed(int x, int y)
	{
		GameContext.pressX = GameContext.pointerX = x;
		GameContext.pressY = GameContext.pointerY = y;
		pressEvent = true;
	}

	protected final void pointerDragged(int x, int y)
	{
		GameContext.pointerX = x;
		GameContext.pointerY = y;
		dragEvent = true;
	}

	protected final void pointerReleased(int x, int y)
	{
		GameContext.pointerX = x;
		GameContext.pointerY = y;
		releaseEvent = true;
	}
}
