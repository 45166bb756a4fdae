/*
 * Tags arrows shot from a bow with the Leech enchant, on a chance per tier, and poisons any player
 * a tagged arrow hits. onShoot rolls 0–99 against Leech.Chance for each gray "Leech" lore line. On
 * success it stores the arrow with its tier in arrows and starts a per-tick particle task. onHit
 * looks up the damaging arrow, removes it and applies poison with the level and duration
 * configured for that tier. The particle task also clears the entry once the arrow lands or dies.
 */
package me.enchant.enchant;

import java.util.HashMap;
import java.util.Random;

import me.enchant.main.Main;
import me.enchant.utility.EnchantUtil;
import me.enchant.utility.MathUtil;
import me.enchant.utility.RegionUtil;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class Leech implements Listener {

	/**
	 * Maps each tagged arrow to its tier. An entry is removed when that arrow damages a player,
	 * lands or is removed.
	 */
	HashMap<Arrow, Integer> arrows = new HashMap<Arrow, Integer>();

	@EventHandler
	public void onShoot(EntityShootBowEvent event) {
		if (!(event.getEntity() instanceof Player))
			return;
		if (event.getBow() == null)
			return;
		if (!event.getBow().getItemMeta().hasLore())
			return;
		if (!EnchantUtil.has(event.getBow(), "Leech"))
			return;
		Arrow arr = (Arrow) event.getProjectile();
		if (Main.get().WorldGuard != null)
			if (!RegionUtil.pvpFlag((Player) event.getEntity()))
				return;
		for (String lores : event.getBow().getItemMeta().getLore()) {
			if (lores.startsWith(ChatColor.GRAY + "Leech")) {
				String lores1 = lores.replace(ChatColor.GRAY + "Leech ", "");
				Random random = new Random();
				int Chance = random.nextInt(100);
				int percent = Main
						.get()
						.getConfig()
						.getInt("Leech.Chance."
								+ MathUtil.romanToNumber(lores1));
				if (Chance < percent) {
					// Storing the tier number lets onHit read the poison settings without the bow.
					arrows.put(arr, MathUtil.romanToNumber(lores1));
					final Player player = (Player) event.getEntity();
					// Particle trail behind the arrow until it lands or is removed
					new BukkitRunnable() {
						public void run() {
							if (!event.getProjectile().isOnGround() && !event.getProjectile().isDead()) {
								player.getWorld()
										.spigot()
										.playEffect(
												event.getProjectile()
														.getLocation(),
												Effect.COLOURED_DUST,
												0,
												0,
												0.0F,
												100.0F,
												0.0F,
												1.0F,
												0,
												50);
							} else {
								arrows.remove(event.getProjectile());
								cancel();
							}
						}
					}.runTaskTimer(Main.get(), 0L, 1L);
				}
			}
		}
	}

	@EventHandler
	public void onHit(EntityDamageByEntityEvent event) {
		if (!(event.getEntity() instanceof Player))
			return;
		if (!(event.getDamager() instanceof Arrow))
			return;
		Arrow arrow = (Arrow) event.getDamager();
		// Untagged arrows, and arrows already cleared by the trail task, return null here and are
		// ignored.
		if (arrows.get(arrow) != null) {
			int tier = arrows.get(arrow);
			arrows.remove(arrow);
			Player player = (Player) event.getEntity();
			int level = Main.get().getConfig()
					.getInt("Leech.Poison Level." + tier);
			int duration = Main.get().getConfig()
					.getInt("Leech.Poison Duration." + tier) * 20;
			// The configured level is used as the amplifier unchanged, so 0 means the first poison
			// level.
			player.addPotionEffect(new PotionEffect(PotionEffectType.POISON,
					duration, level));
		}
	}
}
