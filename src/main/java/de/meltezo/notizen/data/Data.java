/*
 * Holds the chat prefix put before the plugin's messages.
 */
package de.meltezo.notizen.data;

public class Data {
	
	public static String prefix = "§8[§6Notiz§8] ";

}
