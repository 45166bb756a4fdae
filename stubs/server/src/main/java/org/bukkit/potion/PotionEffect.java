// Stand-in: a potion effect: type, ticks, amplifier.
package org.bukkit.potion;

/**
 * Has no getters for type, duration or amplifier, unlike Bukkit's PotionEffect.
 */
public class PotionEffect {
	final PotionEffectType type;
	final int duration, amplifier;

	public PotionEffect(PotionEffectType type, int duration, int amplifier) {
		this.type = type;
		this.duration = duration;
		this.amplifier = amplifier;
	}

	@Override
	public String toString() {
		return type.getName() + " " + duration + " " + amplifier;
	}
}
