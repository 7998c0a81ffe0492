/*
 * Holds the game's fixed texts and reads text resources. readLines decodes a resource as UTF-8 and
 * splits it at each newline. It trims each line and drops blank ones, which also removes a
 * carriage return before a newline.
 */
package game;

import game.main.GameContext;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

public final class Strings
{
	public static final String[] cityNames = { "Nông trại", "Cửa hàng", "Trường học", "Quảng trường", "Bến cảng", "Bệnh viện", "Công viên" };

	public static final String[] passwordErrors = { "Hãy nhập mật khẩu cũ", "Hãy nhập mật khẩu mới", "Hãy nhập lại mật khẩu mới",
			"Mật khẩu nhập lại không khớp", "Mật khẩu mới phải khác mật khẩu cũ" };

	public static final String changePasswordInfo = "Mật khẩu cũ, mới, nhập lại";

	/**
	 * The folder of the map data for this screen's layout.
	 */
	public static String resourceDir()
	{
		// largeLayout is 1 when the screen is wider than tall, so landscape screens read from
		// /large.
		return GameContext.largeLayout > 0 ? "/large" : "/small";
	}

	/**
	 * The non-empty lines of a UTF-8 resource file.
	 */
	public static Vector readLines(String name)
	{
		Vector lines = new Vector();
		StringBuffer line = new StringBuffer();
		try
		{
			// The absolute name is resolved from the classpath root.
			InputStream is = "".getClass().getResourceAsStream(name);
			InputStreamReader reader = new InputStreamReader(is, "UTF-8");
			for (int c = reader.read(); c != -1; c = reader.read())
			{
				if (c == '\n')
				{
					addLine(lines, line);
				}
				else
				{
					line.append((char) c);
				}
			}
			// Takes the last line even when the file does not end in a newline.
			addLine(lines, line);
			reader.close();
		}
		catch (java.io.IOException e)
		{
			// After a read error, the lines read so far are still returned.
			e.printStackTrace();
		}
		return lines;
	}

	private static void addLine(Vector lines, StringBuffer line)
	{
		if (line.toString().trim().length() > 0)
		{
			lines.addElement(line.toString().trim());
		}
		line.setLength(0);
	}
}
