package de.meltezo.notizen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Loads the plug-in through the stand-in server as its runner does, in a fresh plugins/ folder. */
public class NotizTest {

	/**
	 * Kept so restore can put the real stream back after each test.
	 */
	private final PrintStream console = System.out;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * An operator, so hasPermission returns true for every permission.
	 */
	private final Player player = new Player("Player", true);
	/**
	 * Holds the list of note names under the key "Notizen".
	 */
	private final File data = new File("plugins/Notiz/data.yml");
	private Server server;

	@Before
	public void enable() throws Exception {
		if(new File("plugins").exists()) {
			// Reverse order deletes children before their folders, for example einkauf.yml before
			// plugins/Notiz/Notizen, since File.delete cannot remove a folder that is not empty.
			Files.walk(new File("plugins").toPath()).sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
		}
		// Set before server.enable so the greeting printed during onEnable is captured for the
		// first test.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		server = new Server();
		server.enable();
	}

	@After
	public void restore() {
		System.setOut(console);
	}

	private String send(CommandSender sender, String line) throws IOException {
		out.reset();
		server.dispatch(sender, line);
		// Decoded as UTF-8 to match the PrintStream, since messages contain § and umlauts.
		return out.toString("UTF-8");
	}

	private String send(String line) throws IOException {
		return send(player, line);
	}

	private static YamlConfiguration load(String path) {
		// A missing file gives an empty configuration, so getStringList then returns an empty
		// list.
		return YamlConfiguration.loadConfiguration(new File(path));
	}

	@Test
	public void enablingGreetsAndNotizShowsHelp() throws Exception {
		assertTrue(out.toString("UTF-8").contains("[Console] §8[§6Notiz§8] §eDas Notizen Plugin wurde erfolgreich gestartet!"));
		String help = send("notiz");
		assertTrue(help.contains("§e/Notiz Set [ShortCut] [Notiz]") && help.contains("§e/Notiz Delete [ShortCut]"));
		// PluginCommand sends the usage line only when the executor returns false.
		assertFalse(help.contains("[Player] /notiz"));
	}

	@Test
	public void setWritesJoinedWordsAndName() throws Exception {
		// dispatch splits on single spaces, so this checks that the words after the name are
		// joined back into one line.
		assertTrue(send("notiz set einkauf Milch und Brot").contains("erfolgreich erstellt"));
		assertEquals(Arrays.asList("Milch und Brot"), load("plugins/Notiz/Notizen/einkauf.yml").getStringList("Notiz"));
		assertEquals(Arrays.asList("einkauf"), YamlConfiguration.loadConfiguration(data).getStringList("Notizen"));
	}

	@Test
	public void addAppendsLine() throws Exception {
		send("notiz set einkauf Milch");
		assertTrue(send("notiz add einkauf Eier").contains("erfolgreich hinzugefügt"));
		assertEquals(Arrays.asList("Milch", "Eier"), load("plugins/Notiz/Notizen/einkauf.yml").getStringList("Notiz"));
	}

	@Test
	public void showTurnsAmpersandIntoSection() throws Exception {
		send("notiz set einkauf Milch &aBrot");
		send("notiz add einkauf Eier");
		// Checks that &a is shown as §a and that each stored line becomes one message.
		assertTrue(send("notiz show einkauf").contains("[Player] §8» §7Milch §aBrot\n[Player] §8» §7Eier\n"));
	}

	@Test
	public void listShowsNames() throws Exception {
		send("notiz set einkauf Milch");
		send("notiz set arbeit Bericht");
		// Names are listed in the order the notes were created.
		assertTrue(send("notiz list").contains("§7» §eeinkauf\n[Player] §7» §earbeit\n"));
	}

	@Test
	public void deleteRemovesFileAndName() throws Exception {
		send("notiz set einkauf Milch");
		assertTrue(send("notiz delete einkauf").contains("gelöscht"));
		assertFalse(new File("plugins/Notiz/Notizen/einkauf.yml").exists());
		assertEquals(Collections.emptyList(), YamlConfiguration.loadConfiguration(data).getStringList("Notizen"));
	}

	@Test
	public void guiShowsOnePaperPerNote() throws Exception {
		send("notiz set einkauf Milch &aBrot");
		send("notiz add einkauf Eier");
		send("notiz set arbeit Bericht");
		String gui = send("notiz gui");
		assertTrue(gui.contains("opens inventory §9Notizen (9 slots)\n"));
		// The stack size equals the note's line count, here two.
		assertTrue(gui.contains("slot 0: PAPER x2 name §eeinkauf, lore [§7Milch §aBrot, §7Eier]\n"));
		assertTrue(gui.contains("slot 1: PAPER x1 name §earbeit, lore [§7Bericht]\n"));
	}

	@Test
	public void clickInNotesInventoryIsCancelled() throws Exception {
		send("notiz set einkauf Milch");
		send("notiz gui");
		out.reset();
		server.click(player, 0);
		assertEquals("click 0: cancelled\n", out.toString("UTF-8"));
	}

	@Test
	public void refusalsChangeNothing() throws Exception {
		send("notiz set einkauf Milch");
		assertTrue(send("notiz set einkauf Brot").contains("extiert bereits"));
		assertTrue(send("notiz add fehlt Brot").contains("extiert noch nicht"));
		assertTrue(send("notiz delete fehlt").contains("existiert nicht!"));
		assertTrue(send("notiz set").contains("weitere Argumente"));
		assertEquals(Arrays.asList("Milch"), load("plugins/Notiz/Notizen/einkauf.yml").getStringList("Notiz"));
		// The refused commands create no files beside einkauf.yml.
		assertEquals(Arrays.asList("einkauf.yml"), Arrays.asList(new File("plugins/Notiz/Notizen").list()));
		assertEquals(Arrays.asList("einkauf"), YamlConfiguration.loadConfiguration(data).getStringList("Notizen"));
	}

	@Test
	public void listAndGuiDependOnNoteCount() throws Exception {
		assertTrue(send("notiz list").contains("keine Notizen vorhanden"));
		assertTrue(send("notiz gui").contains("keine Notizen, weshalb"));
		for(int i = 0; i < 10; i++) {
			send("notiz set n" + i + " x");
		}
		// Ten notes give 18 slots, while the two notes in guiShowsOnePaperPerNote give 9.
		assertTrue(send("notiz gui").contains("opens inventory §9Notizen (18 slots)"));
		for(int i = 10; i < 54; i++) {
			send("notiz set n" + i + " x");
		}
		// 54 notes are refused with a message instead of opening an inventory.
		assertTrue(send("notiz gui").contains("zu viele Notizen"));
	}

	@Test
	public void nameLeavingNotesFolderIsRejected() throws Exception {
		send("notiz set ../data x");
		// Resolved against the notes folder, this name would point at plugins/Notiz/data.yml,
		// which must not be written.
		assertFalse(data.exists());
	}

	@Test
	public void consoleAndPlayerWithoutPermissionAreRefused() throws Exception {
		assertTrue(send(Bukkit.getConsoleSender(), "notiz list").contains("[Console] §8[§6Notiz§8] §cDu musst ein Spieler sein"));
		assertTrue(send(new Player("Gast", false), "notiz set einkauf Milch").contains("[Gast] §8[§6Notiz§8] §cDu hast keine Rechte"));
		// Refused commands must not create even the plug-in's folder, which the wipe in enable
		// ensures is absent at the start.
		assertFalse(new File("plugins/Notiz").exists());
	}
}
