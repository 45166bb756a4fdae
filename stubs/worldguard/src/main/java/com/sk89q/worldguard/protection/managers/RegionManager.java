// Stand-in: the regions of one world.
package com.sk89q.worldguard.protection.managers;

import java.util.ArrayList;
import java.util.List;

import com.sk89q.worldguard.protection.ApplicableRegionSet;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;

public class RegionManager {
	final FileConfiguration regions;
	final World world;

	public RegionManager(FileConfiguration regions, World world) {
		this.regions = regions;
		this.world = world;
	}

	/** The regions whose min and max corners hold the location. */
	public ApplicableRegionSet getApplicableRegions(Location location) {
		// Region priority, parent regions and the global region play no part here, unlike
		// WorldGuard.
		List<String> inside = new ArrayList<>();
		double[] at = { location.getX(), location.getY(), location.getZ() };
		for (String region : regions.getKeys(false)) {
			boolean in = world.getName().equals(regions.getString(region + ".world"));
			List<String> min = regions.getStringList(region + ".min"), max = regions.getStringList(region + ".max");
			for (int i = 0; i < 3; i++)
				in &= Double.parseDouble(min.get(i)) <= at[i] && at[i] <= Double.parseDouble(max.get(i)) + 1;
			if (in)
				inside.add(region);
		}
		return new ApplicableRegionSet(regions, inside);
	}
}
