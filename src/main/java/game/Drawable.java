/*
 * Something updated each tick and painted to the screen, such as Animal.
 */
package game;

import javax.microedition.lcdui.Graphics;

public interface Drawable
{
	void update();

	void paint(Graphics g);
}
