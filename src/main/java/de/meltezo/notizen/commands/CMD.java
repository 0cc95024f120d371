/*
 * Handles the /notiz command for players holding notiz.use: it prints help, creates, extends,
 * shows, deletes and lists notes, and opens the notes GUI. Each subcommand makes a fresh Methods
 * object, which reads and writes the note YAML files and the data.yml index. The GUI branch hands
 * over to GUIInventory. Creating and deleting must change both the note file and the index, note
 * file first, so that the list and the files stay in step.
 */
package de.meltezo.notizen.commands;

import de.meltezo.notizen.data.Data;
import de.meltezo.notizen.methods.GUIInventory;
import de.meltezo.notizen.methods.Methods;

import java.io.File;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

/**
 * Handles /notiz; every branch is picked by argument count and first argument, and returns
 * true once it has answered.
 */
public class CMD implements CommandExecutor{
	
	int number;
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

		//Der Command in dem Spiel:
		if(command.getName().equalsIgnoreCase("notiz")) {
			
			//Ist der Absender ein Spieler?
			if(sender instanceof Player) {
				
				// The instanceof check above makes this cast succeed; console senders get the
				// message at the end of this branch instead.
				Player p = (Player) sender;
				
				//Hat der Spieler die Rechte zum Nutzen des Commands?
				if(p.hasPermission("notiz.use")) {
					
					// With no arguments the player gets the usage of every subcommand.
					if(args.length == 0) {
						
						p.sendMessage("§7§m------------------------------");
						p.sendMessage(Data.prefix + "§e/Notiz Set [ShortCut] [Notiz]");
						p.sendMessage(Data.prefix + "§e/Notiz Add [ShortCut] [Notiz]");
						p.sendMessage(Data.prefix + "§e/Notiz Show [ShortCut]");
						p.sendMessage(Data.prefix + "§e/Notiz GUI");
						p.sendMessage(Data.prefix + "§e/Notiz List");
						p.sendMessage(Data.prefix + "§e/Notiz Delete [ShortCut]");
						p.sendMessage("§7§m------------------------------");
						
						return true;
					}

					// notiz starts empty so the join loops below can tell the first word, which
					// gets no leading space.
					String shortCut, notiz = "";
					
					// Set and add take a shortcut plus any number of words; other first arguments
					// fall through to the checks below.
					if(args.length >= 2) {
						
						//Erstelle eine Notiz
						if(args[0].equalsIgnoreCase("set")) {
							
							shortCut = args[1];
							final Methods methods = new Methods();
							
							if(!methods.existsNotiz(shortCut)) {
								
								// Joins the words from index 2 on with single spaces, e.g. "set
								// einkauf Milch und Brot" gives shortCut "einkauf" and notiz
								// "Milch und Brot"; with only two arguments notiz stays empty.
								for(int i = 2; i < args.length; i++) {
									if(notiz.equals("")) {
										notiz = args[i];
									}else {
										notiz = notiz + " " + args[i];
									}
								}
								// The && stops early, so the shortcut is only added to data.yml
								// after the note file was saved.
								if(methods.setNotiz(shortCut , notiz) && methods.addNotizInDataFiles(shortCut)) {
									p.sendMessage(Data.prefix + "§eDeine §aNotiz §ewurde erfolgreich erstellt! §7(§5" + shortCut + "§7)");
								}else {
									p.sendMessage(Data.prefix + "§cDeine Notiz konnte nicht gespeichert werden!");
								}
							}else {
								// Set never overwrites; a note must be deleted before it can be
								// set again under the same shortcut.
								p.sendMessage(Data.prefix + "§cDiese Notiz extiert bereits. Bitte §4lösche §cdiese zuerst.");
							}
							return true;
						}
					
						//Füge Notiz weitere Zeilen hinzu
						if(args[0].equalsIgnoreCase("add")) {
							
							shortCut = args[1];
							final Methods methods = new Methods();
							
							if(methods.existsNotiz(shortCut)) {
								
								// Same joining as for set; the words become one new line of the
								// existing note.
								for(int i = 2; i < args.length; i++) {
									if(notiz.equals("")) {
										notiz = args[i];
									}else {
										notiz = notiz + " " + args[i];
									}
								}
								if(methods.addNotiz(shortCut, notiz)) {
									p.sendMessage(Data.prefix + "§eDeine §aNotiz §ewurde erfolgreich hinzugefügt! §7(§5" + shortCut + "§7)");
								}else {
									p.sendMessage(Data.prefix + "§cDeine Notiz konnte nicht gespeichert werden!");
								}

							}else {
								p.sendMessage(Data.prefix + "§cDiese Notiz extiert noch nicht. Bitte erstelle diese zuerst.");
							}
							return true;
						}
					}

					// Delete and show need exactly two arguments; with more words these commands
					// go unanswered here.
					if(args.length == 2) {
																
						//Lösche eine Notiz
						if(args[0].equalsIgnoreCase("Delete")) {	
							final Methods methods = new Methods();
							if(methods.existsNotiz(args[1])) {
								// The note file is deleted before the index entry is removed; if
								// the file delete fails, the entry stays in data.yml.
								if(methods.deleteNotiz(args[1]) && methods.removeNotizInDataFiles(args[1])) {
									p.sendMessage(Data.prefix + "§eDeine Notiz wurde §cgelöscht§e!");
								}else {
									p.sendMessage(Data.prefix + "§cDeine Notiz konnte nicht gelöscht werden!");
								}
							}else {
								p.sendMessage(Data.prefix + "§cDiese Notiz existiert nicht!");
							}
							return true;
						}
						
						//Zeige eine Notiz
						if(args[0].equalsIgnoreCase("Show")) {
							
							final Methods m = new Methods();
							
							if(m.existsNotiz(args[1])) {
								
								// The heading shows the shortcut upper-cased, while the file is
								// looked up with the shortcut exactly as typed.
								p.sendMessage(Data.prefix + "§eAuskunft über die §6Notiz §emit dem Namen §6" + args[1].toUpperCase() + "§e:");
								p.sendMessage("");
								
								if(m.existsNotiz(args[1])) {
									
									// existsNotiz above has already confirmed that this path lies
									// inside the notes folder.
									File file = new File("plugins//Notiz//Notizen//" + args[1] + ".yml");
									YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
									
									for(int i = 0; i < cfg.getStringList("Notiz").size(); i++) {
										// & is turned into § so that stored colour codes show as
										// colours in chat.
										String out = cfg.getStringList("Notiz").get(i).replace("&", "§");
										p.sendMessage("§8» §7" + out);
									}
									
								}else {
									p.sendMessage(Data.prefix + "§cDiese Notiz ist bisher nicht bekannt.");
								}
								return true;
							}
						}
					}
					
					//Lasse eine Liste mit dem Namen aller gespeicherten Notizen anzeigen.
					if(args.length == 1 && args[0].equalsIgnoreCase("list")) {
						
						final Methods methods = new Methods();
						
						// Reads the shortcuts from the Notizen key of data.yml, which set adds to
						// and delete removes from.
						if(!methods.notizListEmpty()) {
							
							File file = methods.getFileData();
							YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
							
							List list = cfg.getStringList("Notizen");
							
							p.sendMessage("§eFolgende Notizen sind abgelegt:");
							
							for(int i = 0; i < list.size(); i++) {
								p.sendMessage("§7» §e" + list.get(i));
							}
						}else {
							p.sendMessage(Data.prefix + "§cDerzeit sind keine Notizen vorhanden.");
						}
						return true;
					}
					
					if(args.length == 1) {
						// Set without a shortcut gets a hint; add without arguments gets no answer
						// here.
						if(args[0].equalsIgnoreCase("set")) {
							p.sendMessage(Data.prefix + "§eBitte gebe noch weitere Argumente an!");
							return true;
						}
						if(args[0].equalsIgnoreCase("gui")) {
							
							final Methods m = new Methods();
							
							// The GUI opens only with 1 to 53 index entries; 0 entries and 54 or
							// more each get their own message.
							if(m.getNotizenDataSize() > 0) {
								
								//Mehr als 54 Notizen passen nicht in ein Inventar
								if(m.getNotizenDataSize() < 54) {
									final GUIInventory gi = new GUIInventory();
									p.openInventory(gi.createInventory());
								}else {
									p.sendMessage(Data.prefix + "§cDu hast zu viele Notizen, um diese in einer GUI anzeigen lassen zu können.");
								}
								
							}else {
								p.sendMessage(Data.prefix + "§cDu hast derzeit keine Notizen, weshalb das GUI nicht geöffnet werden konnte.");
							}
							return true;
							
						}
					}
				}else {
					p.sendMessage(Data.prefix + "§cDu hast keine Rechte, um diesen Command zu nutzen");
					return true;
				}
			}else {
				sender.sendMessage(Data.prefix + "§cDu musst ein Spieler sein, um diesen Command nutzen zu können!");
				return true;
			}		
		}
		
		// Only input that got no answer above returns false, so Bukkit then prints the usage line
		// from plugin.yml.
		return false;
	}
	
}
