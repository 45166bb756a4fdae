/*
 * Charges a forward launch for players whose boots carry a Magic Push lore line. Starting a sprint
 * after the MagicPush cooldown has expired starts a once-a-second task that counts unbroken
 * sprinting and shows progress. At the configured waiting time the player is pushed along their
 * view by a per-level strength and put on cooldown; stopping early fails with a cooldown of 10.
 */
package me.enchant.enchant;

import java.util.HashMap;

import me.enchant.main.Main;
import me.enchant.utility.ActionBar;
import me.enchant.utility.EnchantUtil;
import me.enchant.utility.MathUtil;
import me.enchant.utility.MetadataUtil;
import me.enchant.utility.ProgressBar;
import me.enchant.utility.SoundUtil;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerToggleSprintEvent;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.util.Vector;

public class MagicPush implements Listener {

	/**
	 * One charge task per player; an entry exists only while its task runs, which keeps a second
	 * sprint toggle from starting a duplicate.
	 */
	HashMap<Player, BukkitTask> tasks = new HashMap<>();
	
	@EventHandler
	public void onRun(PlayerToggleSprintEvent event) {
		Player player = event.getPlayer();
		if(player.getInventory().getBoots() == null) return;
		
		if(player.getInventory().getBoots().getItemMeta().hasLore() && !player.isSprinting() && EnchantUtil.has(player.getInventory().getBoots(), "Magic Push")) {
			for(String lore : player.getInventory().getBoots().getItemMeta().getLore()) {
				if(lore.startsWith(ChatColor.GRAY + "Magic Push")) {
					String lores = lore.replace(ChatColor.GRAY + "Magic Push ", "");
					if(MetadataUtil.isExpired(player, "MagicPush")) {
							if(tasks.get(player) == null) {
								tasks.put(player, new BukkitRunnable() {
									int time = 0;
									
									public void run() {
										if(player.isSprinting()) {
											time++;
											SoundUtil.onHarp(player);
											ProgressBar.dynamicBar(player,time,Main.get().getConfig().getInt("MagicPush.Waiting Time"));
											// The task runs every 20 ticks from tick 0, so a
											// waiting time of 3 is reached on the third run, at
											// tick 40.
											if(time >=Main.get().getConfig().getInt("MagicPush.Waiting Time") ) {
												SoundUtil.onBeam(player);
												MetadataUtil.setCooldown(player, "MagicPush", Main.get().getConfig().getInt("MagicPush.Cooldown"));
												playEfek(player, Effect.MOBSPAWNER_FLAMES, 1,3);
												Vector direction = player.getLocation().getDirection().multiply(Main.get().getConfig().getInt("MagicPush.Push." + MathUtil.romanToNumber(lores)));
												direction.setX(direction.getX());
												direction.setZ(direction.getZ());
												player.setVelocity(direction);
												tasks.get(player).cancel();
									            tasks.remove(player);
											}
										} else {
											ActionBar.sendActionBar(player, ChatColor.GOLD + "Magic Push Progress Failed");
											MetadataUtil.setCooldown(player, "MagicPush", 10);
											tasks.get(player).cancel();
								            tasks.remove(player);
										}
									}
								}.runTaskTimer(Main.get(), 0, 20));
							}
					}
				}
			}
		}
	}
	/**
	 * Plays the effect at the player's location once per second; count drops before the check, so
	 * time 3 gives three plays and time 0 or less still gives one.
	 */
	public static void playEfek(final Player player, final Effect effect, final int data, 	int time) {
		new BukkitRunnable() {
			int count = time;

			public void run() {
				count--;
				player.getWorld().playEffect(player.getLocation(), effect, data);

				if (this.count <= 0) {
					cancel();
				}
			}
		}.runTaskTimer(Main.get(), 0L, 20L);
	}
}
