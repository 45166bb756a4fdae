/*
 * Reads a main config string with & colour codes translated; a null key returns null.
 */
package me.enchant.utility;

import me.enchant.main.Main;

import net.md_5.bungee.api.ChatColor;

public class Setting {

	public static String read(String text) {
		if (text != null) {
			return ChatColor.translateAlternateColorCodes('&', Main.get().getConfig().getString(text));
		}
		return text;
	}
}
