/*
 * Reports whether an item's lore, joined into one string, contains the given text; an item without
 * meta or lore gives false.
 */
package me.enchant.utility;

import org.bukkit.inventory.ItemStack;

public class EnchantUtil {

	public static boolean has(ItemStack item, String enchant) {
		if(item.getItemMeta() != null && item.getItemMeta().hasLore()) {
			if(item.getItemMeta().getLore().toString().contains(enchant)) {
				return true;
			}else {
				return false;
			}
		}
		return false;
	}
}
