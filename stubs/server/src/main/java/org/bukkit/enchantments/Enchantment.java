// Stand-in: an enchantment by its id; a plugin may register its own.
package org.bukkit.enchantments;

import java.util.HashMap;
import java.util.Map;

public abstract class Enchantment {
	public static final Enchantment ARROW_INFINITE = new EnchantmentWrapper(51);
	static final Map<Integer, Enchantment> byId = new HashMap<>();
	final int id;

	public Enchantment(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public abstract String getName();

	public static void registerEnchantment(Enchantment enchantment) {
		// Bukkit also throws IllegalStateException once registrations close; this stub never
		// checks.
		if (byId.containsKey(enchantment.id))
			throw new IllegalArgumentException("Cannot set already-set enchantment");
		byId.put(enchantment.id, enchantment);
	}

	@Override
	public String toString() {
		return getName();
	}
}
