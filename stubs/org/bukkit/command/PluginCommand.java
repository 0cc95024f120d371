// Stand-in for the server API: a command declared in plugin.yml and run by the plug-in's executor.
package org.bukkit.command;

public class PluginCommand extends Command {

	private final String usage;
	private CommandExecutor executor;

	public PluginCommand(String name, String usage) {
		super(name);
		this.usage = usage;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/** Runs the executor and, when it returns false, sends the usage as the server does. */
	public void execute(CommandSender sender, String label, String[] args) {
		// Runs the executor without the permission check that the server makes first.
		if(!executor.onCommand(sender, this, label, args)) {
			sender.sendMessage(usage == null ? "/" + getName() : usage.replace("<command>", label));
		}
	}
}
