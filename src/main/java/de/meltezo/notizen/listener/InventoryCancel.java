/*
 * Makes the notes GUI read-only by cancelling every click in an inventory that carries the title
 * GUIInventory uses.
 */
package de.meltezo.notizen.listener;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class InventoryCancel implements Listener {

	@EventHandler
	public void onClick(InventoryClickEvent e) {
		
		if(e.getInventory().getName().equals("§9Notizen")) {
			e.setCancelled(true);
		}
		
	}
	
}
