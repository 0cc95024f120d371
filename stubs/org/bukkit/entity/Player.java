// Stand-in for the server API: a player; an operator holds every permission, any other player
// none (the plug-in declares no defaults).
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

public class Player extends CommandSender {

	private final boolean op;
	private Inventory openInventory;

	public Player(String name, boolean op) {
		super(name);
		this.op = op;
	}

	public boolean hasPermission(String permission) {
		return op;
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
		System.out.println("[" + name + "] opens " + inventory);
	}

	public Inventory getOpenInventory() {
		return openInventory;
	}
}
