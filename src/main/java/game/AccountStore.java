/*
 * Keeps the phone's stored logins in record 1 of the "accounts" record store. getAccounts parses
 * that record into String[]{user, password} entries, and add and remove each read the whole list,
 * change it and write it all back through save. A record-store or encoding failure is printed and
 * swallowed, so getAccounts then returns whatever it had parsed before the failure.
 */
package game;

import java.util.Vector;

import javax.microedition.rms.RecordStore;

/**
 * The accounts logged in on this phone, as String[]{user, password}, kept in one record store
 * record of "user\tpassword" lines.
 */
public final class AccountStore
{
	public static Vector getAccounts()
	{
		Vector accounts = new Vector();
		try
		{
			RecordStore store = RecordStore.openRecordStore("accounts", true);
			if (store.getNumRecords() > 0)
			{
				// The first record that save adds to an empty store gets id 1, and save writes
				// only that record.
				String[] lines = ServerClient.split(new String(store.getRecord(1), "UTF-8"), '\n');
				for (int i = 0; i < lines.length; i++)
				{
					accounts.addElement(ServerClient.split(lines[i], '\t'));
				}
			}
			store.closeRecordStore();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return accounts;
	}

	private static void save(Vector accounts)
	{
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < accounts.size(); i++)
		{
			String[] account = (String[]) accounts.elementAt(i);
			// Lines are joined with '\n' and no trailing one, so splitting gives one line per
			// account; names and passwords must hold no tab or newline for this round trip to
			// work.
			text.append(i > 0 ? "\n" : "").append(account[0]).append('\t').append(account[1]);
		}
		try
		{
			RecordStore store = RecordStore.openRecordStore("accounts", true);
			byte[] data = text.toString().getBytes("UTF-8");
			// An empty store gets the record added; otherwise record 1 is overwritten, so save
			// never leaves more than one record.
			if (store.getNumRecords() == 0)
			{
				store.addRecord(data, 0, data.length);
			}
			else
			{
				store.setRecord(1, data, 0, data.length);
			}
			store.closeRecordStore();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Stores the account, replacing one of the same name in any case.
	 */
	public static void add(String user, String password)
	{
		Vector accounts = getAccounts();
		// Walks backwards so a removal does not shift an entry not yet checked. The compare
		// ignores case, so "Bob" replaces "bob", and the new entry always goes to the end.
		for (int i = accounts.size() - 1; i >= 0; i--)
		{
			if (((String[]) accounts.elementAt(i))[0].equalsIgnoreCase(user))
			{
				accounts.removeElementAt(i);
			}
		}
		accounts.addElement(new String[] { user, password });
		save(accounts);
	}

	public static void remove(int index)
	{
		Vector accounts = getAccounts();
		// index is a position in getAccounts' order, the order MenuScreen lists. An out-of-range
		// index throws before anything is saved.
		accounts.removeElementAt(index);
		save(accounts);
	}
}
