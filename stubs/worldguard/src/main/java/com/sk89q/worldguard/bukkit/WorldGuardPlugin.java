// Stand-in: the WorldGuard plugin; its regions come from plugins/WorldGuard/regions.yml.
package com.sk89q.worldguard.bukkit;

import java.io.File;

import com.sk89q.worldguard.LocalPlayer;
import com.sk89q.worldguard.protection.managers.RegionManager;

import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldGuardPlugin extends JavaPlugin {
	FileConfiguration regions;

	@Override
	public void onEnable() {
		regions = YamlConfiguration.loadConfiguration(new File(getDataFolder(), "regions.yml"));
	}

	public RegionManager getRegionManager(World world) {
		// A new manager on each call, over one regions.yml shared by all worlds, unlike
		// WorldGuard.
		return new RegionManager(regions, world);
	}

	public LocalPlayer wrapPlayer(Player player) {
		return new LocalPlayer(player.getName());
	}
}
