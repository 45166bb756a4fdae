/*
 * Multiplies melee damage from a sword with the First Strike enchant, then puts the attacker on a
 * cooldown. MetadataUtil holds the per-attacker cooldown: isExpired gates the boost, and
 * setCooldown starts the next wait. Both the multiplier and the cooldown length are read from
 * config by the tier in the lore line. Mobs are valid targets only when FirstStrike.Allow-Mob is
 * true.
 */
package me.enchant.enchant;

import me.enchant.main.Main;
import me.enchant.utility.EnchantUtil;
import me.enchant.utility.MathUtil;
import me.enchant.utility.MetadataUtil;
import me.enchant.utility.RegionUtil;
import me.enchant.utility.Setting;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;

public class FirstStrike implements Listener {

	@EventHandler
	public void onStrike(EntityDamageByEntityEvent event) {
		// Every non-player target passes the instanceof Entity test, so Allow-Mob alone decides
		// for mobs.
		if (!(event.getEntity() instanceof Player)) {
			if (event.getEntity() instanceof Entity)
				if (!Main.get().getConfig().getBoolean("FirstStrike.Allow-Mob"))
					return;
		}
		if (!(event.getDamager() instanceof Player))
			return;
		Player attacker = (Player) event.getDamager();
		if (Main.get().WorldGuard != null)
			if (!RegionUtil.pvpFlag(attacker))
				return;
		ItemStack hand = attacker.getItemInHand();
		if (hand == null)
			return;
		if (!hand.getType().toString().contains("_SWORD"))
			return;
		if (!EnchantUtil.has(hand, "First Strike"))
			return;
		// While the cooldown set on an earlier strike is still running, the hit goes through with
		// normal damage and no message.
		if (!MetadataUtil.isExpired(attacker, "First Strike"))
			return;
		for (String lore : hand.getItemMeta().getLore()) {
			if (lore.startsWith(ChatColor.GRAY + "First Strike")) {
				String lores = lore.replace(ChatColor.GRAY + "First Strike ",
						"");
				attacker.getWorld().playEffect(event.getEntity().getLocation(),
						Effect.EXPLOSION_LARGE, 100);
				// romanToNumber turns the tier text into the number used in the key. A tier with
				// no configured multiple reads as 0.0, which makes the hit deal no damage.
				double multiple = Main
						.get()
						.getConfig()
						.getDouble(
								"FirstStrike.Multiple."
										+ MathUtil.romanToNumber(lores));
				String msg = Setting.read("FirstStrike.Multiplied-Message");
				msg = msg.replace("{MULTIPLE}", multiple + "");
				attacker.sendMessage(ChatColor.GOLD + "[AC] " + ChatColor.WHITE + msg);
				// Example: 6 damage with a multiple of 1.5 becomes 9.
				event.setDamage(event.getDamage() * multiple);
				MetadataUtil.setCooldown(
						attacker,
						"First Strike",
						Main.get()
								.getConfig()
								.getInt("FirstStrike.Cooldown."
										+ MathUtil.romanToNumber(lores)));
			}
		}
	}

}
