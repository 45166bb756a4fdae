/*
 * Gives a player-on-player hit a chance to be cancelled when the victim's chestplate has a gray
 * "Dodge" lore line. Each matching line rolls 0–99 against the chance configured for its tier. On
 * success the event is cancelled, and both players get a configured message with the other's name
 * filled in.
 */
package me.enchant.enchant;

import java.util.Random;

import me.enchant.main.Main;
import me.enchant.utility.MathUtil;
import me.enchant.utility.RegionUtil;
import me.enchant.utility.Setting;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class Dodge implements Listener {

	@EventHandler
	public void onHit(EntityDamageByEntityEvent event) {
		if (!(event.getEntity() instanceof Player))
			return;
		if (!(event.getDamager() instanceof Player))
			return;
		Player attacker = (Player) event.getDamager();
		Player victim = (Player) event.getEntity();
		if (Main.get().WorldGuard != null)
			if (!RegionUtil.pvpFlag(attacker))
				return;
		// A missing chestplate, or one with no lore, ends the handler before getLore is read.
		if (victim.getInventory().getChestplate() == null) {
			return;
		} else if (!victim.getInventory().getChestplate().getItemMeta()
				.hasLore()) {
			return;
		}
		for (String lore : victim.getInventory().getChestplate().getItemMeta()
				.getLore()) {
			// Because of the trailing space in the prefix, a line reading just "Dodge" does not
			// match.
			if (lore.startsWith(ChatColor.GRAY + "Dodge ")) {
				String lores = lore.replace(ChatColor.GRAY + "Dodge ", "");
				Random random = new Random();
				int Chance = random.nextInt(100);
				int percent = Main
						.get()
						.getConfig()
						.getInt("Dodge.Chance." + MathUtil.replaceRomawi(lores));
				// Example: a configured chance of 25 cancels on rolls 0 through 24, a quarter of
				// hits.
				if (Chance < percent) {
					event.setCancelled(true);
					String msg = Setting.read("Dodge.Attacker Message");
					msg = msg.replace("{TARGET}", victim.getName());
					String msgs = Setting.read("Dodge.Victim Message");
					msgs = msgs.replace("{ATTACKER}", attacker.getName());
					attacker.sendMessage(ChatColor.GOLD + "[AC] "
							+ ChatColor.WHITE + msg);
					victim.sendMessage(ChatColor.GOLD + "[AC] "
							+ ChatColor.WHITE + msgs);
				}
			}
		}
	}

}
