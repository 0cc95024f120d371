// Stand-in for the server API: the static entry points into the server.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Bukkit {

	private static final CommandSender console = new CommandSender("Console");

	public static CommandSender getConsoleSender() {
		return console;
	}

	public static Inventory createInventory(Object owner, int size, String title) {
		// Any size is accepted here; the server requires a multiple of nine.
		return new Inventory(size, title);
	}
}
