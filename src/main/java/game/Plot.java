package game;

/**
 * A field: its crop's stage (5 is ripe), bugs, weeds and moisture (dry at 0).
 */
public final class Plot
{
	public int stage;
	public boolean hasBugs;
	public boolean hasWeeds;
	public boolean dry;
	/**
	 * dry is true only when moisture is 0; ServerClient.readState sets both from one value.
	 */
	public int moisture;
}
