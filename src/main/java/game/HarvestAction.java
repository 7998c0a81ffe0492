/*
 * Harvests, on a background thread, every plot whose stage is 5. One request is sent per plot, and
 * the thread waits on the public harvesting flag until other code clears it before moving to the
 * next plot. A final message says whether anything was harvested. No guard stops two harvest
 * threads from running at once.
 */
package game;

import java.util.Vector;

import game.main.GameContext;

public final class HarvestAction
		implements Action, Runnable
{
	/**
	 * Set true per request and polled every 20 ms; the loop does not continue until something
	 * outside this class sets it false.
	 */
	public static boolean harvesting;

	static
	{
		Static.regClass(5);
		initStatics();
	}

	HarvestAction()
	{
	}

	public final void execute()
	{
		new Thread(this).start();
	}

	public final void run()
	{
		GameContext.showMessage("Đang thu hoạch");
		int ownerId = WorldState.ownerId;
		Vector plots = WorldState.plots;
		boolean harvested = false;
		for (int j = 0; j < plots.size(); ++j) {
			Plot plot = (Plot)plots.elementAt(j);
			if (plot.stage == 5) {
				// Set before the request, so a quick reply cannot clear it first.
				harvesting = true;
				// The plot's index in WorldState.plots identifies it in the request.
				ActionSender.getInstance().harvest(ownerId, j);
				harvested = true;
				while (harvesting)
					Timing.sleep(20);
			}
		}
		if (harvested)
			GameContext.showMessage("Đã thu hoạch");
		else
			GameContext.showMessage("Không có gì cả");
	}

	public static void initStatics()
	{
		harvesting = false;
	}

	public static void clearStatics() {
		harvesting = false;
	}
}
