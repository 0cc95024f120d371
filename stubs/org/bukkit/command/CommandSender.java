// Stand-in for the server API: whoever types a command; each message is printed as one line,
// marked with the receiver's name.
package org.bukkit.command;

public class CommandSender {

	protected final String name;

	public CommandSender(String name) {
		this.name = name;
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}
}
