// Stand-in for the server API: the item types that the plug-in uses.
package org.bukkit;

public enum Material {
	PAPER
}
