/*
 * Heals a player who hits with a sword carrying a Lifesteal lore line by a configured percentage
 * of the damage dealt. The level after the lore prefix is turned into a number to pick the percent
 * from the config, and health is capped at the player's maximum.
 */
package me.enchant.enchant;

import me.enchant.main.Main;
import me.enchant.utility.EnchantUtil;
import me.enchant.utility.ItemUtil;
import me.enchant.utility.MathUtil;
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

public class Lifesteal implements Listener {

	@EventHandler
	public void onHit(EntityDamageByEntityEvent event) {
		// The instanceof Entity test holds for any target, so players always qualify and other
		// entities qualify only when Lifesteal.Allow-Mob is true.
		if(
				event.getEntity() instanceof Player ||
				(
					(event.getEntity() instanceof Entity) &&
					Main.get().getConfig().getBoolean("Lifesteal.Allow-Mob")
				)
		) {
			if(event.getDamager() instanceof Player) {
				Player attacker = (Player)event.getDamager();
				ItemStack hand = ItemUtil.getMain(attacker);
				if(
						hand != null &&
						hand.getType().toString().contains("_SWORD") &&
						hand.getItemMeta().hasLore() &&
						EnchantUtil.has(hand, "Lifesteal") &&
						!event.isCancelled() &&
						(Main.get().WorldGuard == null ? true : RegionUtil.pvpFlag(attacker))
				){
					for(String lore : hand.getItemMeta().getLore()) {
						if(lore.startsWith(ChatColor.GRAY + "Lifesteal")) {
							String lores = lore.replace(ChatColor.GRAY + "Lifesteal " , "");
							int percent = Main.get().getConfig().getInt("Lifesteal.Steal."+ MathUtil.romanToNumber(lores));
							// Example: 8 damage at 25 percent heals 8*25/100 = 2.0; the product is
							// already a double, so nothing is rounded away.
							double steal = ((event.getDamage()*percent) / 100);
							String msg =  Setting.read("Lifesteal.Stealed-Message");
							msg = msg.replace("{PERCENT}", percent + "");
							attacker.sendMessage(ChatColor.GOLD + "[AC] " + ChatColor.WHITE + msg);
							double health = (attacker.getHealth() + steal);
							attacker.getWorld().playEffect(event.getEntity().getLocation().add(0,1,0),Effect.STEP_SOUND, 152);
							// Healing past the maximum is clamped to it, and continue only skips
							// the setHealth below.
							if(health > attacker.getMaxHealth()) {
								attacker.setHealth(attacker.getMaxHealth());
								continue;
							}
							attacker.setHealth(health);
					   }
					}
					return;
				}
			}
		}
	}
}
