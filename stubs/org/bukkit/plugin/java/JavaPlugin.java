// Stand-in for the server API: the base of a plug-in's main class, which the server creates,
// initialises and enables.
package org.bukkit.plugin.java;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;

public class JavaPlugin {

	private Server server;

	/** Called by the server before onEnable. */
	public final void init(Server server) {
		this.server = server;
	}

	public void onEnable() {
	}

	/** The command declared under this name in plugin.yml, or null. */
	public PluginCommand getCommand(String name) {
		return server.getPluginCommand(name);
	}

	public Server getServer() {
		return server;
	}
}
