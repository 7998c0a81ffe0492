/*
 * Stand-in for the game server, not the real one: it keeps the accounts, one farm and its inventory
 * in memory, read from a text file at start (see world.txt), and answers each request of the game
 * by applying it to that state. A message either way is a command byte and a UTF string of
 * '|'-separated fields (the game's ServerClient).
 * Run: java stubs/Server.java PORT stubs/world.txt src/main/resources/items.txt
 */
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.TreeMap;

public class Server
{
	// user -> password, name, characters, balance 1, balance 2
	static Map<String, String[]> accounts = new LinkedHashMap<>();
	// stage, bugs, weeds, moisture
	static List<int[]> plots = new ArrayList<>();
	// id, type, hungry
	static List<int[]> animals = new ArrayList<>();
	static Map<Integer, Integer> items = new TreeMap<>();
	static Map<Integer, String[]> catalog = new TreeMap<>();
	static List<String> games = new ArrayList<>();
	static int owner, serverNumber;

	public static void main(String[] args) throws IOException
	{
		for (String line : Files.readAllLines(Path.of(args[1])))
		{
			String[] f = line.trim().split("\\s+");
			switch (f[0])
			{
			case "account" -> accounts.put(f[1].toLowerCase(), new String[] { f[2], f[3], f[4], f[5], f[6] });
			case "server" -> serverNumber = Integer.parseInt(f[1]);
			case "owner" -> owner = Integer.parseInt(f[1]);
			case "plot" -> plots.add(ints(f, 1));
			case "animal" -> animals.add(ints(f, 1));
			case "item" -> items.put(Integer.parseInt(f[1]), Integer.parseInt(f[2]));
			case "game" -> games.add(line.trim().substring(5));
			default -> { }
			}
		}
		for (String line : Files.readAllLines(Path.of(args[2])))
		{
			String[] f = line.split("\\|");
			catalog.put(Integer.parseInt(f[0]), f);
		}
		ServerSocket listener = new ServerSocket(Integer.parseInt(args[0]), 10, InetAddress.getLoopbackAddress());
		System.out.println("stand-in server on port " + args[0]);
		while (true)
		{
			Socket socket = listener.accept();
			new Thread(() -> serve(socket)).start();
		}
	}

	static int[] ints(String[] f, int from)
	{
		int[] v = new int[f.length - from];
		for (int i = 0; i < v.length; i++)
		{
			v[i] = Integer.parseInt(f[from + i]);
		}
		return v;
	}

	static void serve(Socket socket)
	{
		String[] account = null;
		try (DataInputStream in = new DataInputStream(socket.getInputStream()); DataOutputStream out = new DataOutputStream(socket.getOutputStream()))
		{
			while (true)
			{
				byte type = in.readByte();
				String[] f = in.readUTF().split("\\|", -1);
				System.out.println("request " + type + " " + String.join("|", f));
				synchronized (Server.class)
				{
					if (type == 1)
					{
						account = accounts.get(f[0].toLowerCase());
						account = account != null && account[0].equals(f[1]) ? account : null;
						reply(out, 1, account != null ? "1|" + serverNumber + "|" + player(account) : "0|Sai tên đăng nhập hoặc mật khẩu");
					}
					else if (account == null)
					{
						reply(out, type, "Chưa đăng nhập");
					}
					else
					{
						handle(out, type, f, account);
					}
				}
			}
		}
		catch (IOException e)
		{
			System.out.println("connection closed: " + e);
		}
	}

	static void handle(DataOutputStream out, byte type, String[] f, String[] account) throws IOException
	{
		int a = f.length > 1 && f[1].matches("-?\\d+") ? Integer.parseInt(f[1]) : 0;
		switch (type)
		{
		case 2 -> {
			reply(out, 2, "Đã gửi lời mời tới " + f[0]);
			reply(out, 20, "Thầy: cảm ơn em đã giới thiệu game cho số " + f[0] + "!");
		}
		case 3 -> reply(out, 3, String.join("|", games));
		case 4 -> {
			account[2] = String.valueOf(Integer.parseInt(account[2]) + 1);
			reply(out, 4, player(account));
		}
		case 5 -> System.out.println(account[1] + " status " + f[0]);
		case 6 -> {
			boolean ok = account[0].equals(f[0]);
			account[0] = ok ? f[1] : account[0];
			reply(out, 6, ok ? "Đổi mật khẩu thành công" : "Mật khẩu cũ không đúng");
		}
		case 7 -> reply(out, 7, state(useItem(a, Integer.parseInt(f[2])), account));
		case 8 -> {
			int[] plot = plots.get(a);
			if (plot[0] == 5)
			{
				plot[0] = 0;
				add(201, 1);
			}
			reply(out, 8, state("", account));
		}
		case 9 -> {
			String message = "Mã không đúng";
			if (a == 1)
			{
				add(116, 2);
				add(117, 2);
				add(118, 2);
				message = "Nhận được 2 mỗi loại thức ăn";
			}
			reply(out, 9, state(message, account));
		}
		case 10 -> {
			int[] animal = animal(a);
			String message = animal[2] == 1 ? "Con vật đang đói" : "Đã thu 1 sản phẩm";
			if (animal[2] == 0)
			{
				animal[2] = 1;
				add(300 + animal[1], 1);
			}
			reply(out, 10, state(message, account));
		}
		case 11 -> {
			String[] item = catalog.get(Integer.parseInt(f[0]));
			int price = Integer.parseInt(item[1 + a]);
			int balance = Integer.parseInt(account[2 + a]);
			if (balance >= price)
			{
				account[2 + a] = String.valueOf(balance - price);
				add(Integer.parseInt(item[0]), 1);
			}
			reply(out, 11, state(balance >= price ? "Đã mua " + item[1] : "Không đủ tiền", account));
		}
		case -23 -> reply(out, -23, state("", account));
		default -> reply(out, type, "Yêu cầu không hỗ trợ");
		}
	}

	/**
	 * Water (100) any plot; weed killer (123) and pesticide (124) clear a plot and are used up;
	 * feed (116 to 118) ends an animal's hunger and is used up.
	 */
	static String useItem(int target, int item)
	{
		if (item != 100 && items.getOrDefault(item, 0) <= 0)
		{
			return "Hết " + catalog.get(item)[1];
		}
		if (item >= 116 && item <= 118)
		{
			animal(target)[2] = 0;
		}
		else
		{
			plots.get(target)[item == 100 ? 3 : item == 123 ? 2 : 1] = item == 100 ? 37 : 0;
		}
		if (item != 100)
		{
			add(item, -1);
		}
		return "";
	}

	static int[] animal(int id)
	{
		return animals.stream().filter(x -> x[0] == id).findFirst().orElseThrow();
	}

	static void add(int item, int n)
	{
		items.merge(item, n, Integer::sum);
	}

	static String player(String[] account)
	{
		return account[1] + "|" + account[2] + "|0," + account[3] + "," + account[4];
	}

	/**
	 * message|owner|plots|animals|inventory|balances, entries ';'-separated, values ','-separated.
	 */
	static String state(String message, String[] account)
	{
		return message + "|" + owner + "|" + join(plots) + "|" + join(animals) + "|"
				+ join(items.entrySet().stream().map(e -> new int[] { e.getKey(), e.getValue() }).toList()) + "|0," + account[3] + "," + account[4];
	}

	static String join(List<int[]> rows)
	{
		StringJoiner all = new StringJoiner(";");
		for (int[] row : rows)
		{
			StringJoiner values = new StringJoiner(",");
			for (int v : row)
			{
				values.add(String.valueOf(v));
			}
			all.add(values.toString());
		}
		return all.toString();
	}

	static void reply(DataOutputStream out, int type, String data) throws IOException
	{
		out.writeByte(type);
		out.writeUTF(data);
		out.flush();
	}
}
