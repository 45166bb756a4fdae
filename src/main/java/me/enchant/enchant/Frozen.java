/*
 * Turns water beneath a player wearing boots with the Frozen enchant into packed ice on each move,
 * then turns each block back after a delay. Each move scans a square one block below the player.
 * Every water block found has its type saved in originals, is passed to Blacklist.Bblock and is
 * set to packed ice. A delayed task later restores the saved type, clears the map entry and calls
 * Blacklist.Bremove.
 */
package me.enchant.enchant;

import java.util.ArrayList;
import java.util.HashMap;

import me.enchant.main.Main;
import me.enchant.system.Blacklist;
import me.enchant.utility.EnchantUtil;
import me.enchant.utility.RegionUtil;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.ItemStack;

public class Frozen implements Listener {

	/**
	 * Keyed by block location and shared by all players' scans; it holds the water type to put
	 * back for each block that is iced now.
	 */
	HashMap<Location, Material> originals = new HashMap<Location, Material>();

	@SuppressWarnings("deprecation")
	@EventHandler
	public void onMove(PlayerMoveEvent event) {
		if (event.getPlayer().getInventory().getBoots() == null)
			return;
		// The build flag is checked here, since this handler edits blocks rather than hurting
		// anyone.
		if (Main.get().WorldGuard != null)
			if (!RegionUtil.buildFlag(event.getPlayer()))
				return;
		Player player = event.getPlayer();
		ItemStack boots = player.getInventory().getBoots();
		if (boots == null)
			return;
		if (!EnchantUtil.has(boots, "Frozen"))
			return;
		for (String lore : boots.getItemMeta().getLore()) {
			if (lore.startsWith(ChatColor.GRAY + "Frozen")) {
				final ArrayList<Location> blocks = new ArrayList<Location>();
				Location l = player.getLocation();
				// y is one below the player's block, the block they stand on.
				int x = l.getBlockX(), y = l.getBlockY() - 1, z = l.getBlockZ();
				// Example: a radius of 2 scans x−2 to x+2 and z−2 to z+2, a 5×5 square of 25
				// blocks.
				int floorRadius = Main.get().getConfig().getInt("Frozen.Radius");
				// Turn water under the player into packed ice, restored to water later
				for (int xCoord = (x - floorRadius); xCoord <= x
						+ floorRadius; xCoord++) {
					for (int zCoord = z - floorRadius; zCoord <= z
							+ floorRadius; zCoord++) {
						final Location placed = new Location(player.getWorld(),
								xCoord, y, zCoord);
						if (placed != null) {
							// A block already iced is no longer water, so a later move over it
							// does not record it again while its restore is pending.
							if (placed.getBlock().getType()
									.equals(Material.WATER)
									|| placed.getBlock().getType()
											.equals(Material.STATIONARY_WATER)
									|| placed.getBlock().getType() == Material.WATER_BUCKET) {
								// The restore task writes back the stored type and drops this
								// entry.
								originals.put(placed, placed.getBlock().getType());
								blocks.add(placed);
								Blacklist.Bblock(placed.getBlock());
								placed.getBlock().setType(Material.PACKED_ICE);
								// The delay is Frozen.Duration seconds in ticks, at 20 per second;
								// a duration of 3 gives 60 ticks.
								Bukkit.getScheduler().runTaskLater(Main.get(), new Runnable() {

									public void run() {
										placed.getWorld().playEffect(placed,
												Effect.STEP_SOUND, 174);
										placed.getBlock().setType(
												originals.get(placed));
										
										originals.remove(placed);
										blocks.remove(placed);
										Blacklist.Bremove(placed
												.getBlock());
									}
								}, Main.get()
										.getConfig()
										.getInt("Frozen.Duration") * 20);
							}
						}
					}
				}
			}
		}
	}
}
