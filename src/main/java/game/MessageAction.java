package game;

/**
 * Posts the chat input to the listener as a question and clears the field, then on a new thread
 * waits one second and posts the next answer. setListener must be called before execute.
 */
public final class MessageAction implements Action, Runnable
{
	private MessageListener listener;

	MessageAction()
	{
	}

	public final void setListener(MessageListener listener)
	{
		this.listener = listener;
	}

	public final void execute()
	{
		listener.onMessage("Hỏi: " + ChatScreen.inputField.getText());
		ChatScreen.inputField.setText("");
		(new Thread(this)).start();
	}

	public final void run()
	{
		Timing.sleep(1000);
		listener.onMessage("Thầy: " + Responder.nextAnswer());
	}
}
