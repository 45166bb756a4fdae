package me.enchant;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.Collections;

import org.bukkit.Console;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The stand-in server started on a folder, loading the built plugin as its start does, and acted
 * on through console lines.
 */
public class Game {
	public final Server server;
	final Console console;

	public Game(Path folder) throws Exception {
		server = new Server(folder.toFile());
		server.start(Collections.singletonList(new File("target/classes").toURI().toURL()));
		console = new Console(server);
	}

	/** Runs the lines and returns what they printed. */
	public String run(String... lines) {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			for (String line : lines)
				console.run(line);
		} finally {
			System.setOut(out);
		}
		out.print(printed);
		return printed.toString();
	}

	public FileConfiguration config() {
		return ((JavaPlugin) server.getPluginManager().getPlugin("Enchant")).getConfig();
	}

	/**
	 * The player joins as an operator, gets the item in slot 0 and a level I book of the enchant,
	 * moves the enchant onto the item through the menu, and holds it.
	 */
	public String armed(String player, String material, String enchant) {
		return run("join " + player, "op " + player, "give " + player + " " + material,
				player + ": /ac give " + enchant + " 1", "hold " + player + " 1", "rightclick " + player,
				"click " + player + " 0", "hold " + player + " 0");
	}
}
