/*
 * Sends a message to a player's action bar, first turning & colour codes such as &a into
 * section-sign codes.
 */
package me.enchant.utility;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;

public class ActionBar {

	public static void sendActionBar(Player player, String message) {
		player.spigot().sendMessage(ChatMessageType.ACTION_BAR,
				TextComponent.fromLegacyText(ChatColor.translateAlternateColorCodes('&', message)));
	}
}
