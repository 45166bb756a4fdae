/*
 * Turns the block at a player victim's feet into a cobweb, by a per-level chance, when another
 * player hits them with a sword carrying a Spider lore line, and puts the block back after
 * Spider.Duration seconds. Saved block types live in originals, so overlapping webs at one spot
 * restore the type that was there before the first web.
 */
package me.enchant.enchant;

import java.util.HashMap;
import java.util.Random;

import me.enchant.main.Main;
import me.enchant.utility.EnchantUtil;
import me.enchant.utility.ItemUtil;
import me.enchant.utility.MathUtil;
import me.enchant.utility.RegionUtil;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class Spider implements Listener {

	/**
	 * Keyed by block location; an entry lasts from the first web placed there until a scheduled
	 * restore removes it.
	 */
	HashMap<Location,Material> originals = new HashMap<>();

	@EventHandler
	public void onSwordDamage(EntityDamageByEntityEvent event) {
		if (!event.isCancelled()) {
				if (((event.getEntity() instanceof Player)) && ((event.getDamager() instanceof Player))) {
					final Player attacker = (Player) event.getDamager();
					final Player victim = (Player) event.getEntity();
					ItemStack hand = attacker.getItemInHand();
					// With WorldGuard enabled the attacker's region must allow PvP; when it is not
					// enabled, the hit passes only if the plugin is not installed at all.
					if ((Bukkit.getServer().getPluginManager().isPluginEnabled("WorldGuard") ? RegionUtil.pvpFlag(attacker) : Bukkit.getServer().getPluginManager().getPlugin("WorldGuard") == null) && hand != null &&  hand.getType().toString().contains("_SWORD") && EnchantUtil.has(hand, "Spider")) {
						if(Main.get().WorldGuard == null ? true : RegionUtil.pvpFlag(attacker)) {
							for (String lore : ItemUtil.getMain(attacker).getItemMeta().getLore()) {
								if (lore.startsWith(ChatColor.GRAY + "Spider")) {
									String lores = lore.replace(ChatColor.GRAY + "Spider ", "");
									Random random = new Random();
									int Chance = random.nextInt(100);
									int duration = Main.get().getConfig().getInt("Spider.Duration");
									int percent = Main.get().getConfig().getInt("Spider.Chance." + MathUtil.replaceRomawi(lores));
									// nextInt gives 0 to 99, so percent 30 matches 30 of the 100
									// values.
									if (Chance < percent) {
											// The block at the victim's feet becomes a web, and
											// its type is saved first so it can be restored. A web
											// placed by an earlier hit keeps the type saved then.
											final Block block =  victim.getWorld().getBlockAt(victim.getLocation());
											final Material material = originals.containsKey(block.getLocation()) ? originals.get(block.getLocation()) : block.getType();
											originals.put(block.getLocation(), material);
											block.setType(Material.WEB);
											// restore the original block after the configured number of seconds
											Bukkit.getScheduler().runTaskLater(Main.get(), new BukkitRunnable() {
												// The delay is duration*20 ticks, so a Duration of 3
												// restores the block after 60 ticks.
												@Override
												public void run() {
													block.setType(material);
													// Dropping the entry lets a later web on this spot
													// save the block's current type again.
													originals.remove(block.getLocation());
												}
											}, duration*20 );
									}
								}
							}
						}
					}
				}
		}
	}
}
