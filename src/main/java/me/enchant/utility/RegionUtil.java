/*
 * Asks WorldGuard about the regions at the player's location for PvP and build permission.
 */
package me.enchant.utility;

import com.sk89q.worldguard.LocalPlayer;
import com.sk89q.worldguard.protection.ApplicableRegionSet;
import com.sk89q.worldguard.protection.flags.DefaultFlag;
import com.sk89q.worldguard.protection.flags.StateFlag;

import me.enchant.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class RegionUtil {

	public static boolean pvpFlag(Player player) {
		ApplicableRegionSet set = Main.get().WorldGuard.getRegionManager(player.getWorld())
				.getApplicableRegions(player.getLocation());
		// Only an explicit DENY returns false; an unset flag or ALLOW gives true.
		if (set.getFlag(DefaultFlag.PVP) != null) {
			if (set.getFlag(DefaultFlag.PVP).equals(StateFlag.State.DENY)) {
				return false;
			}else{
				return true;
			}
		}
		return true;
	}
	public static boolean buildFlag(Player player) {
		// Without WorldGuard loaded or enabled, building is allowed everywhere.
		if (Main.get().WorldGuard == null){
		 	return true;
		}
		if (Bukkit.getServer().getPluginManager().getPlugin("WorldGuard") == null
				|| !Bukkit.getServer().getPluginManager().isPluginEnabled("WorldGuard")) {
		 	return true;
		}

		LocalPlayer localPlayer = Main.get().WorldGuard.wrapPlayer(player);
		ApplicableRegionSet set = Main.get().WorldGuard.getRegionManager(player.getWorld())
				.getApplicableRegions(player.getLocation());
		// Otherwise the region set decides whether this player may build here.
		if (set.canBuild(localPlayer)) return true;
		return false;
	}
}
