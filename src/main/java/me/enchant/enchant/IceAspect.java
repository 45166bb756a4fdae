/*
 * A sword with the Ice Aspect enchant slows a hit player and, on a chance per tier, freezes them
 * inside a shell of temporary ice. freeze is the shared state. iceEffect sets a player's entry to
 * true, and while it is set, onMove cancels their movement and onWall zeroes their suffocation
 * damage. The repeating task removes the entry once its run limit passes. The hit handler skips a
 * target already in freeze, so neither the roll nor the slow applies again until the freeze ends.
 */
package me.enchant.enchant;

import java.util.HashMap;
import java.util.Random;

import me.enchant.main.Main;
import me.enchant.utility.EnchantUtil;
import me.enchant.utility.ItemUtil;
import me.enchant.utility.MathUtil;
import me.enchant.utility.ProgressBar;
import me.enchant.utility.RegionUtil;
import me.enchant.utility.Setting;
import me.enchant.utility.Title;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;

public class IceAspect implements Listener {

	/**
	 * This class only stores true here; a missing entry means the player is not frozen.
	 */
	public static HashMap<Player, Boolean> freeze = new HashMap<>();
	public static HashMap<Player, Location[]> tempat = new HashMap<>();

	@EventHandler
	public void onSwordDamage(EntityDamageByEntityEvent event) {
		if (event.isCancelled())
			return;
		if (!(event.getDamager() instanceof Player))
			return;
		if (!(event.getEntity() instanceof Player))
			return;
		final Player player = (Player) event.getDamager();
		Player target = (Player) event.getEntity();
		ItemStack item = ItemUtil.getMain(player);
		if (Main.get().WorldGuard != null)
			if (!RegionUtil.pvpFlag(player))
				return;
		if (item == null)
			return;
		if (!item.getType().toString().contains("_SWORD"))
			return;
		if (!EnchantUtil.has(item, "Ice Aspect"))
			return;
		for (String lore : item.getItemMeta().getLore()) {
			if (lore.contains("Ice Aspect"))
				if (freeze.get(target) == null) {
					Random random = new Random();
					int Chance = random.nextInt(100);
					String level = lore.replace(ChatColor.GRAY + "Ice Aspect ",
							"");
					int percent = Main
							.get()
							.getConfig()
							.getInt("IceAspect.Chance."
									+ MathUtil.romanToNumber(level));
					// Example: with a chance of 30, rolls 0 to 29 freeze the target for
					// IceAspect.Duration seconds.
					if (Chance < percent)
						iceEffect(target, Main.get().getConfig()
								.getInt("IceAspect.Duration"));
					// Slowness is applied on every hit on an unfrozen target, whether or not the
					// freeze roll succeeded. One is taken off the configured level to get the
					// amplifier.
					int levelslow = Main
							.get()
							.getConfig()
							.getInt(
									"IceAspect.Slow Level."
											+ MathUtil.romanToNumber(level));
					target.addPotionEffect(new PotionEffect(
							PotionEffectType.SLOW, Main.get().getConfig()
									.getInt("IceAspect.Duration") * 20, levelslow - 1));
				}
		}
	}

	@EventHandler
	public void onWall(EntityDamageEvent event) {
		if (!(event.getEntity() instanceof Player))
			return;
		if (event.getCause() == null)
			return;
		// Only suffocation damage is zeroed, and only for players whose freeze entry is true.
		if (!(event.getCause() == EntityDamageEvent.DamageCause.SUFFOCATION))
			return;
		if (freeze.get(event.getEntity()) == null)
			return;
		if (!(freeze.get(event.getEntity())))
			return;
		event.setDamage(0);
	}

	public static void iceEffect(final Player player, final int duration) {
		freeze.put(player, true);
		Title.Titles(player, ChatColor.AQUA + Setting.read("IceAspect.Message-Freeze"));
		ProgressBar.dynamicBar(player,
				0.0,
				Main.get()
				.getConfig().getInt("IceAspect.Duration"));
		// Every 5 ticks, encase the player in a shell of temporary ice
		new BukkitRunnable() {

			// At one run every 5 ticks, four runs a second, duration seconds take duration×4 runs.
			// phi counts runs, and the task stops on the first run where phi exceeds the limit.
			// Example: a duration of 3 gives a limit of 12, so the task stops on run 13.
			int limit = duration * 4;

			double phi = 0;

			public void run() {
				phi += 1.0D;
				// Recomputed each run from the block the player occupies now.
				Location o = player.getLocation().getBlock().getLocation();
				// With r = 1 the two distance tests keep only offsets at distance 0 or 1. That is
				// the centre block and its six face neighbours, 7 positions in all.
				int r = 1;

				for (int x = r * -1; x <= r; x++) {
					for (int y = r * -1; y <= r; y++) {
						for (int z = r * -1; z <= r; z++) {
							final Location b = new Location(o.getWorld(), o
									.getBlockX() + x, o.getBlockY() + y, o
											.getBlockZ() + z);
							if ((b.distance(o) > r))
								continue;
							if ((b.distance(o) < r - 1))
								continue;
							// Only air is replaced, so existing blocks are never overwritten, and
							// the restore sets AIR back.
							if (!(b.getBlock().getType() == Material.AIR))
								continue;
							b.getBlock().setType(Material.ICE);
							// Each ice block turns back to AIR after IceAspect.Duration seconds.
							Bukkit.getScheduler().runTaskLater(Main.get(), new BukkitRunnable() {
								public void run() {
									b.getBlock().setType(Material.AIR);
								}
							}, Main.get().getConfig().getInt("IceAspect.Duration") * 20);
							o.getWorld().playEffect(b.getBlock().getLocation(),
									Effect.STEP_SOUND, 79);
						}
					}
				}

				// Removing the entry stops the move and suffocation handlers from acting on this
				// player.
				if (phi > limit) {
					freeze.remove(player);
					cancel();
				}
			}
		}.runTaskTimer(Main.get(), 0, 5);
	}

	@EventHandler
	public void onMove(PlayerMoveEvent event) {
		// Cancelling every move event holds a frozen player at their location.
		if (freeze.get(event.getPlayer()) != null
				&& freeze.get(event.getPlayer())) {
			event.setCancelled(true);
		}
	}
}
