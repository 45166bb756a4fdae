// Stand-in: an enchantment known by its id alone.
package org.bukkit.enchantments;

public class EnchantmentWrapper extends Enchantment {
	public EnchantmentWrapper(int id) {
		super(id);
	}

	@Override
	public String getName() {
		return "#" + getId();
	}
}
