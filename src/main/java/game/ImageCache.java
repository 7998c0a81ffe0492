/*
 * Keeps a name-keyed cache of images loaded from the "/2tek/" resource folder, so each name is
 * read from resources at most once while the cache lives.
 */
package game;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

public final class ImageCache
{
	private static Hashtable cache;

	static
	{
		Static.regClass(84);
		initStatics();
	}

	public static Image loadImage(String name)
	{
		Image image = (Image)cache.get(name);
		if (image != null)
			return image;
		try
		{
			// A failed load is replaced with a blank 1x1 image, and that image is cached too. A
			// missing resource is therefore not retried, and callers never receive null.
			image = Image.createImage("/2tek/" + name);
		} catch (IOException e) {
			e.printStackTrace();

			image = Image.createImage(1, 1);
		}
		cache.put(name, image);
		return image;
	}

	public static void initStatics()
	{
		cache = new Hashtable();
	}

	public static void clearStatics() {
		cache = null;
	}
}
