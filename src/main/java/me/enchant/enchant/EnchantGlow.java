package me.enchant.enchant;

import java.lang.reflect.Field;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentWrapper;
import org.bukkit.inventory.ItemStack;

/**
 * An enchantment of its own that only makes an item glow; it has no vanilla effect.
 */
public class EnchantGlow extends EnchantmentWrapper {

	static EnchantGlow glow;

	public EnchantGlow(int id) {
		super(id);
	}

	@Override
	public String getName() {
		return "Glow";
	}

	/**
	 * Registers the glow once. The server takes new enchantments only while acceptingNew is set;
	 * one registered by an earlier load keeps its id.
	 */
	public static EnchantGlow getGlow() {
		if (glow != null)
			return glow;
		glow = new EnchantGlow(255);
		try {
			Field accepting = Enchantment.class.getDeclaredField("acceptingNew");
			accepting.setAccessible(true);
			accepting.set(null, true);
		} catch (Exception e) {
		}
		try {
			Enchantment.registerEnchantment(glow);
		} catch (IllegalArgumentException e) {
		}
		return glow;
	}

	public static void addGlow(ItemStack item) {
		item.addUnsafeEnchantment(getGlow(), 1);
	}
}
