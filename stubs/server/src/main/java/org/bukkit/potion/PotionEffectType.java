// Stand-in: the potion effect types the plugin gives.
package org.bukkit.potion;

public class PotionEffectType {
	public static final PotionEffectType SLOW = new PotionEffectType("SLOW");
	public static final PotionEffectType POISON = new PotionEffectType("POISON");
	final String name;

	PotionEffectType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
