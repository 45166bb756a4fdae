/*
 * Version-aware item helpers that read the held item, take items from a player's inventory and
 * test for free room; the version number comes from Main.ver under the key Version.
 */
package me.enchant.utility;

import me.enchant.main.Main;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ItemUtil {

	/**
	 * Versions 7 to 11 read the held item; any other value returns null.
	 */
	public static ItemStack getMain(Player player) {
		ItemStack result = null;

		if (Main.ver.get("Version") == 7 || Main.ver.get("Version") == 8) {
			result = player.getItemInHand();
		}
		else if (Main.ver.get("Version") == 9 || Main.ver.get("Version") == 10 || Main.ver.get("Version") == 11) {
			result = player.getInventory().getItemInHand();
		}
		return result;
	}

	public static void removeItem(Player player, ItemStack item) {
		// Every stack similar to item loses one; a single item is cleared from the main hand or
		// off hand when it is that exact stack, or otherwise removed from the inventory.
		for (ItemStack items : player.getInventory()) {
			if (items != null && items.isSimilar(item)) {
				if (items.getAmount() > 1) {
					items.setAmount(items.getAmount() - 1);
				} else if (player.getItemInHand() == items) {
					player.setItemInHand(new ItemStack(Material.AIR));
				} else if (player.getInventory().getItemInOffHand() == items) {
					player.getInventory().setItemInOffHand(new ItemStack(Material.AIR));
				} else {
					player.getInventory().remove(items);
				}
			}
		}
	}

	public static boolean isFull(Player player) {
		if (player.getInventory().firstEmpty() != -1) {
			return false;
		}
		return true;
	}
	
	public static boolean canAdd(Player player, ItemStack item, int amount) {
		if (player.getInventory().firstEmpty() != -1) {
			return true;
		} else {
			for (ItemStack items : player.getInventory()) {
				if (items != null && items.equals(item)) {
					// Room left in a stack of 64; for example 60 held and 4 asked gives 4, so
					// true.
					int canfill = 64 - items.getAmount();
					if (canfill >= amount) {
						return true;
					}
				}
			}
		}
		return false;
	}

}
