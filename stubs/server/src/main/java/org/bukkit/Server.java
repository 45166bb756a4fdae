// Stand-in: a Spigot 1.11 server in a folder: one world, players, mobs, plugins, commands and ticks.
package org.bukkit;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.PluginClassLoader;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
	final File folder;
	final World world = new World("world");
	final Map<String, Player> players = new LinkedHashMap<>();
	final Map<String, LivingEntity> mobs = new LinkedHashMap<>();
	final Set<String> operators = new HashSet<>();
	final Map<String, PluginCommand> commands = new HashMap<>();
	final PluginManager pluginManager = new PluginManager();
	final BukkitScheduler scheduler = new BukkitScheduler();
	final ConsoleCommandSender console = new ConsoleCommandSender();

	public Server(File folder) {
		this.folder = folder;
		Bukkit.server = this;
	}

	/** Prints one line of what happens, colour codes stripped. */
	public static void log(String line) {
		System.out.println(line.replaceAll("\u00a7.", ""));
	}

	public String getBukkitVersion() {
		// A fixed string in this stub; a real server reports the version it runs.
		return "1.11.2-R0.1-SNAPSHOT";
	}

	public File getPluginsFolder() {
		return new File(folder, "plugins");
	}

	public File getUpdateFolderFile() {
		return new File(getPluginsFolder(), "update");
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public Player getPlayer(String name) {
		// Exact name only here; Bukkit also matches case-insensitively and by name prefix.
		return players.get(name);
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name);
	}

	/**
	 * Loads every plugin.yml found in the sources (plugin jars or class folders), then enables the
	 * plugins, those with a softdepend last.
	 */
	@SuppressWarnings("unchecked")
	public void start(List<URL> sources) throws Exception {
		ClassLoader loader = new PluginClassLoader(sources.toArray(new URL[0]), getClass().getClassLoader());
		Set<String> seen = new HashSet<>();
		for (URL url : Collections.list(loader.getResources("plugin.yml"))) {
			if (!seen.add(url.toString()))
				continue;
			FileConfiguration yml;
			try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
				yml = YamlConfiguration.loadConfiguration(reader);
			}
			JavaPlugin plugin = (JavaPlugin) loader.loadClass(yml.getString("main")).newInstance();
			String source = url.toString().replaceFirst("^jar:", "").replaceFirst("!?/plugin.yml$", "");
			plugin.init(this, new PluginDescriptionFile(yml), new File(new URI(source)));
			pluginManager.addPlugin(plugin);
			if (yml.get("commands") instanceof Map)
				for (String name : ((Map<String, Object>) yml.get("commands")).keySet()) {
					PluginCommand command = new PluginCommand(name);
					commands.put(name, command);
					for (String alias : yml.getStringList("commands." + name + ".aliases"))
						commands.put(alias, command);
				}
		}
		// A softdepend entry only moves a plugin to the second pass, whatever it names; Bukkit
		// orders loading by the plugins named in depend and softdepend.
		for (boolean later : new boolean[] { false, true })
			for (Plugin plugin : pluginManager.getPlugins()) {
				JavaPlugin java = (JavaPlugin) plugin;
				if ((java.getDescription().getYaml().get("softdepend") != null) == later) {
					log("[" + java.getName() + "] Enabling " + java.getName() + " v" + java.getDescription().getVersion());
					java.setEnabled(true);
				}
			}
	}

	public boolean dispatchCommand(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/** One tick: due tasks run, and a player whose head is inside a solid block suffocates. */
	public void tick() {
		scheduler.tick();
		for (Player player : players.values()) {
			Material head = player.getLocation().add(0, 1, 0).getBlock().getType();
			if (head != Material.AIR && head != Material.WATER && head != Material.STATIONARY_WATER && head != Material.WEB) {
				EntityDamageEvent event = pluginManager
						.callEvent(new EntityDamageEvent(player, EntityDamageEvent.DamageCause.SUFFOCATION, 1));
				if (!event.isCancelled())
					player.damage(event.getDamage());
			}
		}
	}

	public void stop() {
		for (Plugin plugin : pluginManager.getPlugins())
			((JavaPlugin) plugin).setEnabled(false);
		scheduler.cancelTasks();
		log("Server stopped");
	}
}
