/*
 * Keeps one connection to the game server for all requests and routes every reply into the game's
 * shared state. The first send opens the socket, keeps its output stream in out, and starts a
 * reader thread over the new input stream. run reads replies and passes each to apply, which
 * updates Player, Session, WorldState, Inventory and the open screens, and clears
 * LoadState.pending. On a failure, disconnect clears out so that the next request opens a fresh
 * connection with a new reader.
 */
package game;

import game.main.GameContext;
import game.main.GameMidlet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

/**
 * The game server's connection, to the JAD's Server setting (host:port). A request and a reply are
 * each a command byte and a UTF string of '|'-separated fields. One reader thread applies each
 * reply to the game.
 */
public final class ServerClient implements Runnable
{
	private static ServerClient instance;

	private DataOutputStream out;
	private DataInputStream in;
	private int sessionId;
	private String user;
	private String password;

	public static ServerClient getInstance()
	{
		if (instance == null)
		{
			instance = new ServerClient();
		}
		return instance;
	}

	public final void setSessionId(int sessionId)
	{
		this.sessionId = sessionId;
	}

	/**
	 * The account is stored once the server accepts it.
	 */
	public final void login(String user, String password, String version)
	{
		this.user = user;
		this.password = password;
		// Set before sending so the game waits for the login reply; apply or disconnect clears it.
		LoadState.pending = true;
		sendRequest((byte) 1, user + "|" + password + "|" + version + "|" + sessionId);
	}

	public final void createCharacter()
	{
		LoadState.pending = true;
		sendRequest((byte) 4);
	}

	public final void sendRequest(byte type)
	{
		sendRequest(type, null);
	}

	public final synchronized void sendRequest(byte type, String data)
	{
		try
		{
			if (out == null)
			{
				StreamConnection connection = (StreamConnection) Connector.open("socket://" + GameMidlet.midlet.getAppProperty("Server"));
				out = connection.openDataOutputStream();
				in = connection.openDataInputStream();
				// A new reader starts for each new connection, and it reads the in stream that was
				// just opened.
				new Thread(this).start();
			}
			out.writeByte(type);
			out.writeUTF(data == null ? "" : data);
			// Sends the command byte and the string together, so the server gets the whole request
			// at once.
			flush();
		}
		catch (IOException e)
		{
			// Any failure while connecting or writing goes to disconnect, and the next request
			// then reconnects.
			disconnect(e);
		}
	}

	public final synchronized void flush()
	{
		try
		{
			out.flush();
		}
		catch (IOException e)
		{
			disconnect(e);
		}
	}

	private void disconnect(IOException e)
	{
		// A null out is what tells sendRequest to open a new socket and start a new reader.
		out = null;
		// Clears the wait, because no reply will come over a lost connection.
		LoadState.pending = false;
		Session.getInstance().active = false;
		GameContext.showMessage("Mất kết nối máy chủ: " + e.getMessage());
	}

	public final void run()
	{
		// Takes its own copy of in, so this thread keeps reading the connection it was started for
		// after a reconnect replaces in.
		DataInputStream input = in;
		try
		{
			while (true)
			{
				byte type = input.readByte();
				apply(type, split(input.readUTF(), '|'));
			}
		}
		catch (IOException e)
		{
			// Only the reader of the current connection reports the loss; a reader whose stream
			// has been replaced ends quietly.
			if (input == in)
			{
				disconnect(e);
			}
		}
	}

	/**
	 * Applies one reply. Farm, shop and code replies carry the state the server holds: message,
	 * owner, plots, animals, inventory, balances; the flags of the farm's waiting actions clear
	 * after it is applied.
	 */
	final void apply(byte type, String[] f)
	{
		// Any reply ends the wait, an error reply included.
		LoadState.pending = false;
		switch (type)
		{
		case 1:
			// On success the fields are "1", the server number, then name, character count and
			// balances; for example {"1","3",name,"2","100,5,0"} gives server 3, two characters
			// and balances 100, 5 and 0. On failure f[1] is the error text.
			if (f[0].equals("1"))
			{
				AccountStore.add(user, password);
				Session.getInstance().active = true;
				Session.getInstance().serverNumber = Integer.parseInt(f[1]);
				GameSession.getInstance().userName = user;
				readPlayer(f, 2);
				CityMap.getInstance().onShow();
			}
			else
			{
				GameContext.showMessage(f[1]);
			}
			break;
		case 4:
			readPlayer(f, 0);
			CityMap.getInstance().onShow();
			break;
		case 3:
			Vector games = new Vector();
			// Fields come in title/link pairs; with 5 fields the pairs are 0–1 and 2–3, and field
			// 4 is dropped. The home-page entry always goes last.
			for (int i = 0; i + 1 < f.length; i += 2)
			{
				games.addElement(new MenuItem(f[i], new OpenLinkAction(f[i + 1])));
			}
			games.addElement(new MenuItem("Trang chủ", new OpenUrlAction()));
			GameContext.closeLoading();
			GameContext.menu.show(games, 0);
			break;
		case 20:
			ChatScreen.getInstance().onMessage(f[0]);
			// Counts chat messages the player has not opened yet.
			GameScreen.pendingCount++;
			break;
		case -23:
		case 7:
		case 8:
		case 9:
		case 10:
		case 11:
			readState(f);
			HarvestAction.harvesting = false;
			WaterAction.busy = false;
			PestControlAction.busy = false;
			// Only reply -23 closes the loading popup; the other state replies leave the screen as
			// it is.
			if (type == -23)
			{
				GameContext.closeLoading();
			}
			// An empty message field updates the state without opening a popup.
			if (f[0].length() > 0)
			{
				GameContext.showMessage(f[0]);
			}
			break;
		default:
			GameContext.showMessage(f[0]);
		}
	}

	private static void readPlayer(String[] f, int i)
	{
		GameMidlet.player.name = f[i];
		GameMidlet.player.characterCount = Integer.parseInt(f[i + 1]);
		readInts(f[i + 2], GameMidlet.player.balances);
	}

	/**
	 * Plots and animals are updated in place, so what the screen holds of them stays.
	 */
	private static void readState(String[] f)
	{
		WorldState.ownerId = Integer.parseInt(f[1]);
		String[] entries = split(f[2], ';');
		int[] v = new int[4];
		for (int i = 0; i < entries.length; i++)
		{
			// The vector grows by one when the index reaches its size; plots past the reply's
			// count are kept unchanged. An entry "3,1,0,0" gives stage 3, bugs, no weeds, moisture
			// 0, so the plot is dry.
			if (i == WorldState.plots.size())
			{
				WorldState.plots.addElement(new Plot());
			}
			Plot plot = (Plot) WorldState.plots.elementAt(i);
			readInts(entries[i], v);
			plot.stage = v[0];
			plot.hasBugs = v[1] == 1;
			plot.hasWeeds = v[2] == 1;
			plot.moisture = v[3];
			plot.dry = v[3] == 0;
		}
		entries = split(f[3], ';');
		for (int i = 0; i < entries.length; i++)
		{
			if (i == WorldState.animals.size())
			{
				Animal animal = new Animal();
				// New animals are laid out in rows of four, 40 px apart, going up from the
				// soft-key bar; i = 5 gives x 60, one row above the first.
				animal.x = 20 + i % 4 * 40;
				animal.y = GameContext.screenHeight - SoftKeyBar.height - 10 - i / 4 * 40;
				WorldState.animals.addElement(animal);
			}
			Animal animal = (Animal) WorldState.animals.elementAt(i);
			readInts(entries[i], v);
			animal.id = v[0];
			animal.type = v[1];
			animal.hungry = v[2] == 1;
		}
		entries = split(f[4], ';');
		// The inventory is replaced in full, unlike plots and animals; each entry is "id,count".
		Inventory.items.clear();
		for (int i = 0; i < entries.length; i++)
		{
			readInts(entries[i], v);
			Inventory.items.put(new Integer(v[0]), new Integer(v[1]));
		}
		readInts(f[5], GameMidlet.player.balances);
	}

	/**
	 * Fills values from index 0, so the array must hold at least as many slots as s has comma
	 * fields.
	 */
	private static void readInts(String s, int[] values)
	{
		String[] parts = split(s, ',');
		for (int i = 0; i < parts.length; i++)
		{
			values[i] = Integer.parseInt(parts[i]);
		}
	}

	/**
	 * The parts of s between separators; an empty s has none.
	 */
	static String[] split(String s, char separator)
	{
		Vector parts = new Vector();
		// A separator at the end yields an empty last part: "a|" gives {"a",""}, and "a||b" gives
		// {"a","","b"}.
		for (int start = 0; s.length() > 0; )
		{
			int end = s.indexOf(separator, start);
			parts.addElement(s.substring(start, end < 0 ? s.length() : end));
			if (end < 0)
			{
				break;
			}
			start = end + 1;
		}
		String[] result = new String[parts.size()];
		parts.copyInto(result);
		return result;
	}
}
