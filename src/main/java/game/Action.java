/*
 * A single command, run when a menu item, soft key or dialog fires.
 */
package game;

public interface Action
{
	void execute();
}
