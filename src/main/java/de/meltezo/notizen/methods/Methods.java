/*
 * Stores notes as YAML files: each note lives in plugins/Notiz/Notizen/<shortcut>.yml as a string
 * list under Notiz, and data.yml keeps the list of shortcuts under Notizen. Every method loads its
 * file again on each call and saves the whole file after a change. Methods that take a shortcut go
 * through noteFile, which refuses paths that resolve outside the notes folder. A created note
 * needs setNotiz and then addNotizInDataFiles to appear in the list and in the GUI.
 */
package de.meltezo.notizen.methods;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.bukkit.configuration.file.YamlConfiguration;

public class Methods {
	
	/**
	 * Scratch field: the index methods below put the list they last loaded here.
	 */
	private java.util.List list;
	
	//Setze eine Notiz
	public boolean setNotiz(String shortCut , String notiz) {
		
		File file = noteFile(shortCut);
		// A shortcut rejected by noteFile makes this return false without writing anything.
		if(file == null) {
			return false;
		}
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		java.util.List list = cfg.getStringList("");
		
		list.add(notiz);
		
		// Stores the lines under Notiz, the key that addNotiz, getNotiz, Show and the GUI read.
		cfg.set("Notiz", list);
		try {
			// False when the save fails, so the caller reports the failure.
			cfg.save(file);
		} catch (IOException e) {return false;}
		return true;
	}
	
	//Füge Zeilen einer Notiz hinzu
	public boolean addNotiz(String shortCut , String notiz) {
		
		File file = noteFile(shortCut);
		if(file == null) {
			return false;
		}
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		// The existing lines are loaded and the new line is appended at the end; a missing file
		// loads as an empty configuration, so the list then starts empty.
		java.util.List list = cfg.getStringList("Notiz");
		
		list.add(notiz);
		
		cfg.set("Notiz", list);
		try {
			cfg.save(file);
		} catch (IOException e) {return false;}
		return true;
	}
	
	//Existiert eine Notiz?
	public boolean existsNotiz(String shortCut) {
		
		File file = noteFile(shortCut);
		
		// True only for a shortcut inside the notes folder whose file is present.
		return file != null && file.exists();
	}
	
	//Lösche eine Notiz
	public boolean deleteNotiz(String shortCut) {
		
		File file = noteFile(shortCut);
		if(file != null) {
			// File.delete returns false when nothing was deleted, and CMD reports that as a
			// failure.
			return file.delete();
		}
		return false;
	}
	
	private File noteFile(String shortCut) {
		File base = new File("plugins//Notiz//Notizen");
		File file = new File("plugins//Notiz//Notizen//" + shortCut + ".yml");
		try {
			// The separator is appended so that a sibling folder such as Notizen2 does not pass
			// the prefix test; "../data" resolves to plugins/Notiz/data.yml and yields null.
			if(file.getCanonicalPath().startsWith(base.getCanonicalPath() + File.separator)) {
				return file;
			}
		} catch (IOException e) {}
		return null;
	}
	
	//Füge einen Notiz zur Liste hinzu
	public boolean addNotizInDataFiles(String shortCut) {
		
		if(noteFile(shortCut) == null) {
			return false;
		}
		
		File file = new File("plugins//Notiz//data.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		java.util.List list = cfg.getStringList("Notizen");
		
		// A shortcut already in the list is not added twice, and the method still returns true.
		if(!list.contains(shortCut)) {
			
			list.add(shortCut);
			
			cfg.set("Notizen", list);
			try {
				cfg.save(file);
			} catch (IOException e) {
				return false;
			}
		}		
		return true;
	}
	
	//Lösche einen Notiz von der Liste
	public boolean removeNotizInDataFiles(String shortCut) {
		
		File file = new File("plugins//Notiz//data.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		list = cfg.getStringList("Notizen");
		
		// Removes the first matching entry; if the shortcut is absent, the list is saved unchanged
		// and true is returned.
		list.remove(shortCut);
		
		cfg.set("Notizen", list);
		try {
			cfg.save(file);
		} catch (IOException e) {
			return false;
		}
		return true;
	}
	
	//Existiert eine Notiz in der Liste?
	public boolean existNotizInDataFile(String shortCut) {
		
		File file = new File("plugins//Notiz//data.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		list = cfg.getStringList("Notizen");
		
		return list.contains(shortCut);
	}
	
	public boolean notizListEmpty() {
		
		File file = new File("plugins//Notiz//data.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		list = cfg.getStringList("Notizen");
		
		return list.isEmpty();
	}
	
	//Gibt die Data Datei aus
	public File getFileData() {
		return new File("plugins//Notiz//data.yml");
	}
	
	public File getNotizFile(String shortCut) {
		return new File("plugins//Notiz//" + shortCut + ".yml");
	}
	
	//Gibt die Notiz aus
	public String getNotiz(String shortCut , int zeile) {
		
		File file = noteFile(shortCut);
		YamlConfiguration cfg = file == null ? new YamlConfiguration() : YamlConfiguration.loadConfiguration(file);
		
		java.util.List list = cfg.getStringList("Notiz");
		
		// zeile counts from 0; an index past the last line throws IndexOutOfBoundsException, as
		// does any index for a rejected shortcut, whose configuration is empty.
		return list.get(zeile).toString();
	}
	
	public int getNotizSize(String shortCut) {
		
		File file = noteFile(shortCut);
		YamlConfiguration cfg = file == null ? new YamlConfiguration() : YamlConfiguration.loadConfiguration(file);
		
		// A missing file or a rejected shortcut counts as 0 lines.
		return cfg.getStringList("Notiz").size();
		
	}
	
	public int getNotizenDataSize() {
		
		File file = new File("plugins//Notiz//data.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		// The number of index entries; CMD uses it to guard the GUI and GUIInventory uses it to
		// size it.
		return cfg.getStringList("Notizen").size();

	}

}
