/*
 * Receives each line of text that a message produces, as ChatScreen does.
 */
package game;

public interface MessageListener
{
	void onMessage(String text);
}
