/*
 * The first screen: it shows the title and two soft keys, and gathers the login through a native
 * form. Login and the centre key run execute, which puts the form on the display. Both OK and
 * close bring the canvas back, and only OK sends the typed user name and password to LoginAction.
 * Because the form is built once, the fields keep their text between openings.
 */
package game;

import game.main.GameContext;
import game.main.GameMidlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextField;

/**
 * The first screen. Its login command opens a native form whose OK runs LoginAction.
 */
public final class StartScreen extends GameScreen implements Action, CommandListener
{
	/**
	 * Built when the class loads; GameMidlet shows it after GameContext.init.
	 */
	public static StartScreen instance = new StartScreen();

	private final TextField userField = new TextField("Tên đăng nhập", "", 30, TextField.ANY);
	private final TextField passwordField = new TextField("Mật khẩu", "", 30, TextField.PASSWORD);
	private final Command okCommand = new Command("OK", Command.OK, 1);
	private final Form form = new Form("Đăng nhập");

	/**
	 * The form is built once: its fields can belong to one form only.
	 */
	private StartScreen()
	{
		// Left and centre soft keys share one item, so either one opens the form.
		leftCommand = centerCommand = new MenuItem("Đăng nhập", this);
		rightCommand = new MenuItem("Thoát", new QuitAction());
		form.append(userField);
		form.append(passwordField);
		form.addCommand(okCommand);
		form.addCommand(new Command("Đóng", Command.BACK, 1));
		form.setCommandListener(this);
	}

	public final void update()
	{
	}

	public final void paint(Graphics g)
	{
		drawCachedBackground(g);
		GameContext.titleFont.drawString(g, "Thành phố nông trại", GameContext.centerX, GameContext.halfHeight, 2);
		super.paint(g);
	}

	public final void execute()
	{
		Display.getDisplay(GameMidlet.midlet).setCurrent(form);
	}

	public final void commandAction(Command c, Displayable d)
	{
		// The canvas comes back first, for OK and close alike, so that login popups appear over
		// it.
		Display.getDisplay(GameMidlet.midlet).setCurrent(GameContext.canvas);
		if (c == okCommand)
		{
			new LoginAction(userField.getString(), passwordField.getString()).execute();
		}
	}
}
