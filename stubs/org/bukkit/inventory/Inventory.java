// Stand-in for the server API: an inventory of a fixed size and title; it prints as its title,
// its size and each filled slot.
package org.bukkit.inventory;

public class Inventory {

	private final String title;
	private final ItemStack[] items;

	public Inventory(int size, String title) {
		this.title = title;
		this.items = new ItemStack[size];
	}

	public String getName() {
		return title;
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	@Override
	public String toString() {
		StringBuilder out = new StringBuilder("inventory " + title + " (" + items.length + " slots)");
		for(int i = 0; i < items.length; i++) {
			if(items[i] != null) {
				out.append("\n  slot ").append(i).append(": ").append(items[i]);
			}
		}
		return out.toString();
	}
}
