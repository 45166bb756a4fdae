/*
 * Shows a title to the player with an empty subtitle.
 */
package me.enchant.utility;

import org.bukkit.entity.Player;

public class Title {

	public static void Titles(Player player, String title) {
		player.sendTitle(title, "");
	}
}
