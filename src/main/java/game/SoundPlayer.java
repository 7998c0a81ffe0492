package game;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Plays /sound/ID.wav; one sound at a time, nothing while sound is off.
 */
public final class SoundPlayer
{
	private static SoundPlayer instance;

	public static boolean enabled = true;

	private Player player;

	public static SoundPlayer getInstance()
	{
		if (instance == null)
		{
			instance = new SoundPlayer();
		}
		return instance;
	}

	/**
	 * loop is the play count; -1 repeats until stopped.
	 */
	public final void play(int id, int loop)
	{
		// The old player is closed first, so two sounds never overlap.
		stop();
		if (enabled)
		{
			try
			{
				// A missing file or a media error is only logged. Sound then stays silent until
				// the next play.
				player = Manager.createPlayer("".getClass().getResourceAsStream("/sound/" + id + ".wav"), "audio/x-wav");
				player.setLoopCount(loop);
				player.start();
			}
			catch (Exception e)
			{
				System.out.println("sound " + id + ": " + e);
			}
		}
	}

	public final void stop()
	{
		if (player != null)
		{
			player.close();
			player = null;
		}
	}
}
