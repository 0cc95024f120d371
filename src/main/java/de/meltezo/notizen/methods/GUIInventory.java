/*
 * Builds the notes GUI: one paper item per shortcut listed in data.yml, named after the shortcut,
 * with the note's lines as lore and the line count as stack size. The index is loaded once when an
 * instance is made, while the count and each note's lines are read fresh through Methods and the
 * note files.
 */
package de.meltezo.notizen.methods;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class GUIInventory {

	Methods m = new Methods();
	
	/**
	 * data.yml is read once at construction, so an instance shows the index as it was when it was
	 * created; CMD makes a new one for each GUI command.
	 */
	File file = new File("plugins//Notiz//data.yml");
	YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	
	public Inventory createInventory() {
		
		Inventory inv = Bukkit.createInventory(null, getInventorySize(), "§9Notizen");
		
		// Index position i is also the slot, so notes fill the inventory in the order they appear
		// in data.yml.
		for(int i = 0; i < m.getNotizenDataSize(); i++) {
			
			// The stack size equals the note's line count, e.g. a note with 3 lines gives a stack
			// of 3 paper.
			ItemStack item = new ItemStack(Material.PAPER , m.getNotizSize(cfg.getStringList("Notizen").get(i)));
			
			ItemMeta itemMeta;
	
			itemMeta = item.getItemMeta();
			itemMeta.setDisplayName("§e" + cfg.getStringList("Notizen").get(i));

			ArrayList<String> list = new ArrayList<>();
			File noteFile = new File("plugins//Notiz//Notizen//" + cfg.getStringList("Notizen").get(i) + ".yml");
			// A note path outside the notes folder is not read and leaves the item without lore.
			YamlConfiguration noteCfg = isInNotesFolder(noteFile) ? YamlConfiguration.loadConfiguration(noteFile) : new YamlConfiguration();
			
			for(int j = 0; j < noteCfg.getStringList("Notiz").size(); j++) {
				// & becomes § so that stored colour codes show in the lore.
				list.add("§7" + noteCfg.getStringList("Notiz").get(j).replace("&", "§"));
			}
			
			itemMeta.setLore(list);
			item.setItemMeta(itemMeta);
			inv.setItem(i, item);
		}
		
		return inv;
	}

	/**
	 * Same rule as Methods.noteFile: the canonical path must start with the notes folder plus a
	 * separator.
	 */
	private boolean isInNotesFolder(File noteFile) {
		try {
			return noteFile.getCanonicalPath().startsWith(new File("plugins//Notiz//Notizen").getCanonicalPath() + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Rounds the note count up to rows of 9, e.g. 10 notes give 18 slots and 20 give 27; because
	 * of the strict checks, exactly 27 notes get 36.
	 */
	private int getInventorySize() {
		
		int size = 0;
		
		if(m.getNotizenDataSize() <= 9) {
			size = 9;
		}else if(m.getNotizenDataSize() <= 18) {
			size = 18;
		}else if(m.getNotizenDataSize() < 27) {
			size = 27;
		}else if (m.getNotizenDataSize() < 36) {
			size = 36;
		}else if (m.getNotizenDataSize() < 45) {
			size = 45;
		}else if (m.getNotizenDataSize() < 54) {
			size = 54;
		}else if(m.getNotizenDataSize() > 53) {
			size = 999;
		}
		
		return size;
	}
	
	
}
