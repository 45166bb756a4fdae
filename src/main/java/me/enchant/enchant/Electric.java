/*
 * Adds flat bonus damage, on a chance per tier, to a player-on-player hit from an axe with the
 * Electric enchant. For each gray "Electric" lore line the handler rolls 0–99 against
 * Electric.Chance for that tier. On success it starts a repeating shake task on the victim and
 * raises the event's damage by Electric.Damage.
 */
package me.enchant.enchant;

import java.util.Random;

import me.enchant.main.Main;
import me.enchant.utility.EnchantUtil;
import me.enchant.utility.ItemUtil;
import me.enchant.utility.MathUtil;
import me.enchant.utility.RegionUtil;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class Electric implements Listener {

	@EventHandler
	public void onSwordDamage(EntityDamageByEntityEvent event) {
		// Hits that an earlier listener already cancelled get no bonus.
		if (event.isCancelled())
			return;
		if (!(event.getEntity() instanceof Player))
			return;
		if (!(event.getDamager() instanceof Player))
			return;
		final Player attacker = (Player) event.getDamager();
		final Player victim = (Player) event.getEntity();
		if (Main.get().WorldGuard != null)
			if (!RegionUtil.pvpFlag(attacker))
				return;
		ItemStack hand = attacker.getItemInHand();
		if (hand == null)
			return;
		if (!hand.getType().toString().contains("_AXE"))
			return;
		if (!EnchantUtil.has(hand, "Electric"))
			return;
		for (String lore : ItemUtil.getMain(attacker).getItemMeta().getLore()) {
			if (lore.startsWith(ChatColor.GRAY + "Electric")) {
				String lores = lore.replace(ChatColor.GRAY + "Electric ", "");
				Random random = new Random();
				int Chance = random.nextInt(100);
				int percent = Main
						.get()
						.getConfig()
						.getInt("Electric.Chance."
								+ MathUtil.replaceRomawi(lores));
				if (Chance < percent) {
					final int damage = Main.get().getConfig()
							.getInt("Electric.Damage");
					// Zero-damage hits each second for six runs, as a shock effect
					new BukkitRunnable() {
						// Counts the runs of this task instance so it can stop itself after the
						// sixth.
						int runs = 0;

						public void run() {
							runs++;
							// Nine damage(0) calls per run play the hurt effect without taking
							// health.
							for (int x = 0; x < 9; x++)
								victim.damage(0);
							if (runs >= 6)
								cancel();
						}
					}.runTaskTimer(Main.get(), 0, 20);
					// The bonus is added to the event's current damage, so earlier changes to this
					// event are kept. Example: 7 with an Electric.Damage of 3 becomes 10.
					event.setDamage(event.getDamage() + damage);
				}
			}
		}
	}
}
