/*
 * Starts the plugin. onEnable stores this instance for the static get(), records the server's
 * minor version in the shared ver map, writes config.yml and list.yml when they are absent,
 * reloads the messages, keeps WorldGuard when it is enabled, registers the listeners, and hands
 * the allureenchant command and its tab completion to one Commands object. The two static update
 * helpers read their URLs from the config and reach the plugin through get(), so onEnable must
 * have run before either is called.
 */
package me.enchant.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import me.enchant.enchant.Behead;
import me.enchant.enchant.Dodge;
import me.enchant.enchant.Electric;
import me.enchant.enchant.FirstStrike;
import me.enchant.enchant.Frozen;
import me.enchant.enchant.IceArmor;
import me.enchant.enchant.IceAspect;
import me.enchant.enchant.Leech;
import me.enchant.enchant.Lifesteal;
import me.enchant.enchant.MagicPush;
import me.enchant.enchant.Reflect;
import me.enchant.enchant.Spider;
import me.enchant.enchant.TripleArrows;
import me.enchant.event.JoinMsg;
import me.enchant.system.Blacklist;
import me.enchant.system.Commands;
import me.enchant.system.RightClick;
import me.enchant.system.SettingsGUI;
import me.enchant.utility.Message;

import org.bukkit.Bukkit;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	/**
	 * "Version" holds the server's minor version: 11 for 1.11.2.
	 */
	public static HashMap<String, Integer> ver = new HashMap<String, Integer>();
	static Main instance;
	/**
	 * The WorldGuard plugin when it is there and enabled, else null.
	 */
	public WorldGuardPlugin WorldGuard;

	public static Main get() {
		return instance;
	}

	@Override
	public void onEnable() {
		instance = this;
		// With a version text such as 1.11.2-R0.1-SNAPSHOT, splitting on dots and dashes gives 1,
		// 11, 2, R0, 1, SNAPSHOT, so index 1 gives 11.
		ver.put("Version", Integer.parseInt(Bukkit.getBukkitVersion().split("[.-]")[1]));
		saveDefaultConfig();
		// Checked first because saveResource with replace false leaves an existing file alone but
		// logs a warning; this way an edited list survives restarts without that warning.
		if (!new File(getDataFolder(), "list.yml").exists())
			saveResource("list.yml", false);
		Message.reload();
		if (getServer().getPluginManager().isPluginEnabled("WorldGuard"))
			WorldGuard = (WorldGuardPlugin) getServer().getPluginManager().getPlugin("WorldGuard");
		for (Listener listener : new Listener[] { new Behead(), new Dodge(), new Electric(), new FirstStrike(),
				new Frozen(), new IceArmor(), new IceAspect(), new Leech(), new Lifesteal(), new MagicPush(),
				new Reflect(), new Spider(), new TripleArrows(), new Blacklist(), new RightClick(), new SettingsGUI(),
				new JoinMsg() })
			getServer().getPluginManager().registerEvents(listener, this);
		Commands commands = new Commands();
		getCommand("allureenchant").setExecutor(commands);
		getCommand("allureenchant").setTabCompleter(commands);
	}

	/**
	 * True when the first line at Update.Version-URL differs from this version; false when it is
	 * the same or cannot be read.
	 */
	public static boolean checkUpdate() {
		try (BufferedReader in = new BufferedReader(new InputStreamReader(
				new URL(get().getConfig().getString("Update.Version-URL")).openStream()))) {
			String version = in.readLine();
			// Any difference counts, not only a higher number: a local 1.0 against a remote 1.1
			// gives true, and against 0.9 it would too. Trim drops spaces around the remote text.
			return version != null && !version.trim().equals(get().getDescription().getVersion());
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Downloads Update.Download-URL into the server's update folder under this jar's name, where
	 * the next start installs it.
	 */
	public static void goUpdate() {
		File target = new File(Bukkit.getUpdateFolderFile(), get().getFile().getName());
		// The update folder may not exist yet, and Files.copy fails without it.
		target.getParentFile().mkdirs();
		try (InputStream in = new URL(get().getConfig().getString("Update.Download-URL")).openStream()) {
			Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
