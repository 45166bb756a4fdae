/*
 * Slows any player who hits a victim whose chestplate has the Ice Armor enchant, with no chance
 * roll. For each gray "Ice Armor" lore line, the attacker gets Slowness for IceArmor.Duration
 * seconds at the tier's configured level. The attacker is also sent the cold message with the
 * victim's name.
 */
package me.enchant.enchant;

import me.enchant.main.Main;
import me.enchant.utility.EnchantUtil;
import me.enchant.utility.MathUtil;
import me.enchant.utility.RegionUtil;
import me.enchant.utility.Setting;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class IceArmor implements Listener {
	

	@EventHandler
	public void onIce(EntityDamageByEntityEvent event) {
		if (!(event.getEntity() instanceof Player))
			return;
		if (!(event.getDamager() instanceof Player))
			return;
		Player attacker = (Player) event.getDamager();
		Player victim = (Player) event.getEntity();
		if (victim.getInventory().getChestplate() == null)
			return;
		if (!victim.getInventory().getChestplate().getItemMeta().hasLore())
			return;
		if (!EnchantUtil.has(victim.getInventory().getChestplate(), "Ice Armor"))
			return;
		// The pvp flag is checked for the attacker, after the armor checks have passed.
		if (Main.get().WorldGuard != null)
			if (!RegionUtil.pvpFlag(attacker))
				return;
		for (String lore : victim.getInventory().getChestplate().getItemMeta()
				.getLore()) {
			if (lore.startsWith(ChatColor.GRAY + "Ice Armor")) {
				// Seconds to ticks: a duration of 4 gives 80 ticks.
				int duration = Main.get().getConfig().getInt("IceArmor.Duration") * 20;
				String lores = lore.replace(ChatColor.GRAY + "Ice Armor ", "");
				int levelslow = Main
						.get()
						.getConfig()
						.getInt(
								"IceArmor.Slow Level."
										+ MathUtil.romanToNumber(lores));
				// Config levels start at 1 but potion amplifiers start at 0, so a Slow Level of 2
				// gives amplifier 1, Slowness II.
				attacker.addPotionEffect(new PotionEffect(
						PotionEffectType.SLOW, duration, levelslow - 1));
				String msg = Setting.read("IceArmor.Cold-Message");
				msg = msg.replace("{TARGET}", victim.getName());
				attacker.sendMessage(ChatColor.GOLD + "[AC] "
						+ ChatColor.WHITE + msg);
			}
		}
	}

}
