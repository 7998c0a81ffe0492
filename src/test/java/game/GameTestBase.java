package game;

import game.main.GameContext;
import game.main.GameMidlet;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;

/**
 * Starts the stand-in server and the game, as MicroEmulator's Headless runs it, once for all tests.
 * The game's own loop runs: a test presses a key and waits for what it does.
 */
public abstract class GameTestBase
{
	@BeforeClass
	public static void startGame() throws Exception
	{
		// Every subclass's @BeforeClass runs this; once the midlet exists, all test classes share
		// the one running game and server.
		if (GameMidlet.midlet != null)
		{
			return;
		}
		File log = new File("target/server.log");
		Process server = new ProcessBuilder("java", "stubs/Server.java", "7078", "stubs/world.txt", "src/main/resources/items.txt").redirectErrorStream(true)
				.redirectOutput(log).start();
		// The server listens until killed, so this hook stops it when the test JVM exits.
		Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
		// The server prints its port only after it starts listening, so the game is never started
		// before it can connect.
		waitFor("the server", () -> log.exists() && new String(readAll(log)).contains("port"));
		org.microemu.app.Headless.main(new String[] { "--usesystemclassloader", "--rms", "memory", "--propertiesjad", "src/test/resources/test.jad",
				"game.main.GameMidlet" });
		waitFor("the start screen", () -> GameContext.currentScreen == StartScreen.instance);
	}

	private static byte[] readAll(File file)
	{
		try
		{
			return Files.readAllBytes(file.toPath());
		}
		catch (java.io.IOException e)
		{
			// A log that is not yet written counts as empty, so waitFor keeps polling.
			return new byte[0];
		}
	}

	static void waitFor(String what, BooleanSupplier condition)
	{
		// Polls every 20 ms for at most 10 s; on timeout the open popup's text is reported.
		for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Timing.sleep(20))
		{
			if (System.currentTimeMillis() > end)
			{
				throw new AssertionError("timed out waiting for " + what + "; message: " + message());
			}
		}
	}

	/**
	 * The text of the open popup, or null.
	 */
	static String message()
	{
		try
		{
			Field title = PopupMenu.class.getDeclaredField("title");
			title.setAccessible(true);
			PopupMenu popup = GameContext.activePopup;
			return popup == null ? null : (String) title.get(popup);
		}
		catch (ReflectiveOperationException e)
		{
			throw new AssertionError(e);
		}
	}

	static void waitMessage(String text)
	{
		waitFor(text, () -> text.equals(message()));
		// Clears the popup so a later wait for the same text cannot match this one.
		GameContext.activePopup = null;
	}

	/**
	 * Presses a key (keyStates index) and waits until the loop has taken it.
	 */
	static void press(int key)
	{
		GameContext.keyStates[key] = true;
		// The loop clears the flag when it takes the key.
		waitFor("key " + key, () -> !GameContext.keyStates[key]);
		Timing.sleep(150);
	}
}
