// Stand-in for the server API: a stack of one item type with its display data.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

	private final Material type;
	private final int amount;
	private ItemMeta itemMeta = new ItemMeta();

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public ItemMeta getItemMeta() {
		// Same object on each call here; the server hands out a copy, so changes count only after
		// setItemMeta.
		return itemMeta;
	}

	public void setItemMeta(ItemMeta itemMeta) {
		this.itemMeta = itemMeta;
	}

	@Override
	public String toString() {
		return type + " x" + amount + " " + itemMeta;
	}
}
