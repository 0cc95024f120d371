/*
 * Plugin entry point: when enabled it announces startup on the console, sends the notiz command to
 * CMD and registers InventoryCancel.
 */
package de.meltezo.notizen.main;

import de.meltezo.notizen.commands.CMD;
import de.meltezo.notizen.data.Data;
import de.meltezo.notizen.listener.InventoryCancel;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	@Override
	public void onEnable() {
		
		Bukkit.getConsoleSender().sendMessage(Data.prefix + "§eDas Notizen Plugin wurde erfolgreich gestartet!");
		
		registerEvents();

		// The command must be declared in plugin.yml; otherwise getCommand returns null and
		// enabling fails here.
		getCommand("notiz").setExecutor(new CMD());
		getServer().getPluginManager().registerEvents(new InventoryCancel(), this);
		
	}
	
	private void registerEvents() {
		
	}
	
	
}
