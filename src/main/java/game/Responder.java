package game;

import java.util.Vector;

/**
 * The teacher's answers, the lines of /answers.txt one after another, then from the first again.
 */
public final class Responder
{
	private static Vector answers;
	private static int next;

	public static String nextAnswer()
	{
		if (answers == null)
		{
			answers = Strings.readLines("/answers.txt");
		}
		String answer = (String) answers.elementAt(next);
		// Wraps to the first line. /answers.txt must hold at least one non-empty line.
		next = (next + 1) % answers.size();
		return answer;
	}
}
