/*
 * Keeps the plugin's message texts in messages.yml, read into memory once when the class is first
 * used. reload fills in defaults and saves the file; read returns a text with & colour codes
 * translated.
 */
package me.enchant.utility;

import java.io.File;
import java.io.IOException;

import me.enchant.main.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Message {

	static File files = new File(Main.get().getDataFolder(), "messages.yml");
	static FileConfiguration setting = YamlConfiguration
			.loadConfiguration(new File(Main.get().getDataFolder(), "messages.yml"));

	public static void reload() {
		// Each of the six keys gets its default only when absent, so texts already in the file are
		// kept.
		if (setting.get("message-invalidcommand") == null) {
			setting.set("message-invalidcommand", "Invalid Command !");
		}
		if (setting.get("message-givebook") == null) {
			setting.set("message-givebook", "You give {TARGET} a {ENCHANT} book");
		}
		if (setting.get("message-gotbook") == null) {
			setting.set("message-gotbook", "You got {ENCHANT} book");
		}
		if (setting.get("message-nopermission") == null) {
			setting.set("message-nopermission", "You dont have permission !");
		}
		if (setting.get("message-helpcommand") == null) {
			setting.set("message-helpcommand", "Type /ac help to see command list !");
		}
		if (setting.get("message-fullinventory") == null) {
			setting.set("message-fullinventory", "Your inventory is full !");
		}
		// A failed save is printed and ignored, and the defaults stay in memory for read.
		try {
			setting.save(files);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A null key returns null without any lookup.
	 */
	public static String read(String text) {
		if (text != null) {
			return ChatColor.translateAlternateColorCodes('&', setting.getString(text));
		}
		return text;
	}
}
