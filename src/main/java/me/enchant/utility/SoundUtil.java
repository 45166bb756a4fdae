/*
 * Plays sounds at a player's own location, to that player, at volume 2 and pitch 1. Where sound
 * names differ between versions, the value under Version in Main.ver picks the name: 7 and 8 use
 * the older names, 9 to 11 the newer ones, and any other value plays nothing. onPling, onTravel
 * and onHarp send one name whatever the version.
 */
package me.enchant.utility;

import me.enchant.main.Main;

import org.bukkit.entity.Player;

public class SoundUtil {
	/**
	 * Orb pickup sound, named random.orb for versions 7 and 8.
	 */
	public static void onBeam(Player player) {
		if (Main.ver.get("Version") == 8 || (Main.ver.get("Version") == 7)) {
			player.playSound(player.getLocation(), "minecraft:random.orb", 2.0F, 1.0F);
		} else if (Main.ver.get("Version") == 9 || (Main.ver.get("Version") == 10) || (Main.ver.get("Version") == 11)) {
			player.playSound(player.getLocation(), "minecraft:entity.experience_orb.pickup", 2.0F, 1.0F);
		}
	}
	/**
	 * No version check, so the older note name is sent on every version.
	 */
	public static void onPling(Player player) {
		player.playSound(player.getLocation(), "minecraft:note.pling", 2.0F, 1.0F);
	}
	public static void onTravel(Player player) {
		player.playSound(player.getLocation(), "minecraft:portal.travel", 2.0F, 1.0F);
	}
	/**
	 * Anvil use sound, under the random or block name by version.
	 */
	public static void onAnvilUse(Player player) {
		if (Main.ver.get("Version") == 8 || (Main.ver.get("Version") == 7)) {
			player.playSound(player.getLocation(), "minecraft:random.anvil_use", 2.0F, 1.0F);
		} else if (Main.ver.get("Version") == 9 || (Main.ver.get("Version") == 10) || (Main.ver.get("Version") == 11)) {
			player.playSound(player.getLocation(), "minecraft:block.anvil.use", 2.0F, 1.0F);
		}
	}
	/**
	 * Chest opening sound, with the same version split as the other chest and anvil sounds.
	 */
	public static void onOpenChest(Player player) {
		if (Main.ver.get("Version") == 8 || (Main.ver.get("Version") == 7)) {
			player.playSound(player.getLocation(), "minecraft:random.chestopen", 2.0F, 1.0F);
		} else if (Main.ver.get("Version") == 9 || (Main.ver.get("Version") == 10) || (Main.ver.get("Version") == 11)) {
			player.playSound(player.getLocation(), "minecraft:block.chest.open", 2.0F, 1.0F);
		}
	}
	public static void onCloseChest(Player player) {
		if (Main.ver.get("Version") == 8 || (Main.ver.get("Version") == 7)) {
			player.playSound(player.getLocation(), "minecraft:random.chestclose", 2.0F, 1.0F);
		} else if (Main.ver.get("Version") == 9 || (Main.ver.get("Version") == 10) || (Main.ver.get("Version") == 11)) {
			player.playSound(player.getLocation(), "minecraft:block.chest.close", 2.0F, 1.0F);
		}
	}
	/**
	 * Lava pop sound, named liquid.lavapop for versions 7 and 8.
	 */
	public static void onPop(Player player) {
		if (Main.ver.get("Version") == 8 || (Main.ver.get("Version") == 7)) {
			player.playSound(player.getLocation(), "minecraft:liquid.lavapop", 2.0F, 1.0F);
		} else if (Main.ver.get("Version") == 9 || (Main.ver.get("Version") == 10) || (Main.ver.get("Version") == 11)) {
			player.playSound(player.getLocation(), "minecraft:block.lava.pop", 2.0F, 1.0F);
		}
	}
	/**
	 * Also sent under one name for every version.
	 */
	public static void onHarp(Player player) {
			player.playSound(player.getLocation(), "minecraft:note.harp", 2.0F, 1.0F);
	}
}
