/*
 * Treats plots for bugs and weeds on a background thread. Items 124 and 123 are used plot by plot,
 * one request at a time. After each request the thread waits until other code clears the public
 * busy flag. The private running flag keeps a second thread from starting while one is active.
 * Every exit path clears that flag, including the early return when an item runs out.
 */
package game;

import game.main.GameContext;

public final class PestControlAction
		implements Action, Runnable
{
	private static boolean running;
	public static boolean busy;

	static
	{
		Static.regClass(9);
		initStatics();
	}

	PestControlAction()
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
		GameContext.showMessage("Đợi...");
		boolean sprayed = false;
		int ownerId = WorldState.ownerId;
		for (int j = 0; j < WorldState.plots.size(); ++j) {
			Plot plot = (Plot)WorldState.plots.elementAt(j);
			if (plot.hasBugs)
			{
				// An empty stock stops the whole pass with a message, not just this plot.
				if (Inventory.count(124) <= 0)
				{
					GameContext.showMessage("Hết thuốc trừ sâu");
					running = false;
					return;
				}
				busy = true;
				ActionSender.getInstance().useItem(ownerId, j, 124);
				// Stepping the index back makes the same plot come up again on the next pass. That
				// way a plot with weeds as well as bugs gets its weed treatment once hasBugs is no
				// longer set.
				--j;
				sprayed = true;
			} else {
				if (!plot.hasWeeds)
					continue;
				if (Inventory.count(123) <= 0)
				{
					GameContext.showMessage("Hết thuốc diệt cỏ");
					running = false;
					return;
				}
				busy = true;
				ActionSender.getInstance().useItem(ownerId, j, 123);
				sprayed = true;
			}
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
		if (sprayed)
			GameContext.showMessage("Đã diệt cỏ và sâu");
		else
			GameContext.showMessage("Không có cỏ và sâu");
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
