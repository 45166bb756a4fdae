package me.enchant.utility;

import me.enchant.main.Main;

import org.bukkit.entity.Player;
import org.bukkit.metadata.FixedMetadataValue;

public class MetadataUtil {

	/**
	 * Keeps the time the cooldown ends on the player, seconds from now.
	 */
	public static void setCooldown(Player player, String key, int seconds) {
		player.setMetadata(key, new FixedMetadataValue(Main.get(), System.currentTimeMillis() + seconds * 1000L));
	}

	public static boolean isExpired(Player player, String key) {
		return !player.hasMetadata(key) || player.getMetadata(key).get(0).asLong() <= System.currentTimeMillis();
	}
}
