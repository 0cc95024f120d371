// Stand-in for the server API and for the server's part: it loads the plug-in from plugin.yml,
// then reads standard input line by line. "/..." is a command typed by one operator player,
// "click N" clicks slot N of the inventory that this player has open, and any other line is a
// command typed at the console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, PluginCommand> commands = new HashMap<>();

	public static void main(String[] args) throws Exception {
		System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
		Server server = new Server();
		server.enable();
		Player player = new Player("Player", true);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for(String line; (line = in.readLine()) != null;) {
			if(line.startsWith("/")) {
				server.dispatch(player, line.substring(1));
			}else if(line.startsWith("click ")) {
				server.click(player, Integer.parseInt(line.substring(6).trim()));
			}else {
				server.dispatch(Bukkit.getConsoleSender(), line);
			}
		}
	}

	/** Creates the class that plugin.yml names as main, declares its commands and enables it. */
	@SuppressWarnings("unchecked")
	public void enable() throws ReflectiveOperationException {
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) description.get("commands");
		if(declared != null) {
			for(Map.Entry<String, Map<String, Object>> command : declared.entrySet()) {
				// Only usage is read; aliases are ignored here, unlike the server, which also
				// finds a command by its aliases.
				String usage = command.getValue() == null ? null : (String) command.getValue().get("usage");
				commands.put(command.getKey(), new PluginCommand(command.getKey(), usage));
			}
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this);
		plugin.onEnable();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	/** Hands a command line, typed without its slash, to the command that it names. */
	public void dispatch(CommandSender sender, String line) {
		String[] words = line.split(" ");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if(command == null) {
			sender.sendMessage("Unknown command.");
		}else {
			command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		}
	}

	/** Clicks a slot of the player's open inventory and prints whether a listener cancelled it. */
	public void click(Player player, int slot) throws ReflectiveOperationException {
		if(player.getOpenInventory() == null) {
			System.out.println("click " + slot + ": no inventory open");
			return;
		}
		InventoryClickEvent event = new InventoryClickEvent(player.getOpenInventory(), slot);
		pluginManager.callEvent(event);
		System.out.println("click " + event.getSlot() + (event.isCancelled() ? ": cancelled" : ": not cancelled"));
	}
}
