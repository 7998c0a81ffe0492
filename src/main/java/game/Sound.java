/*
 * Holds the shared SoundPlayer, taken when this class is first used.
 */
package game;

public final class Sound
{
	public static SoundPlayer music = SoundPlayer.getInstance();
}
