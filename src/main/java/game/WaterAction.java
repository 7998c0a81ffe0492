/*
 * Waters every plot on a background thread, one request per plot. The thread waits after each
 * request until other code clears the public busy flag. Each plot is marked not dry with moisture
 * 37 locally before its request is sent. The private running flag keeps a second thread from
 * starting while one is active, and it is cleared only after the last plot.
 */
package game;

import game.main.GameContext;

public final class WaterAction
		implements Action, Runnable
{
	private static boolean running;
	public static boolean busy;

	static
	{
		Static.regClass(6);
		initStatics();
	}

	WaterAction()
	{
	}

	public final void execute()
	{
		if (running)
		{
			return;
		}
		// Set on the calling thread before the new thread starts, so a quick second execute call
		// is already refused.
		running = true;
		new Thread(this).start();
	}

	public final void run()
	{
		GameContext.showMessage("Đang tưới");
		int ownerId = WorldState.ownerId;
		for (int j = 0; j < WorldState.plots.size(); ++j) {
			Plot plot = (Plot)WorldState.plots.elementAt(j);
			// Local plot state is updated before, and whatever the outcome of, the server request.
			plot.dry = false;
			plot.moisture = 37;
			busy = true;
			ActionSender.getInstance().useItem(ownerId, j, 100);
			// Thread.sleep(0) just yields, so this loop polls busy until other code sets it false.
			while (busy)
				try
				{
					Thread.sleep(0L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
		}
		running = false;
		GameContext.showMessage("Đã tưới nước");
	}

	public static void initStatics()
	{
		running = false;
		busy = false;
	}

	public static void clearStatics() {
		running = false;
		busy = false;
	}
}
