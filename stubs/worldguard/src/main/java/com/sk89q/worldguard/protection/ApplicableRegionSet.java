// Stand-in: the regions at a location and what their flags and members allow.
package com.sk89q.worldguard.protection;

import java.util.List;

import com.sk89q.worldguard.LocalPlayer;
import com.sk89q.worldguard.protection.flags.StateFlag;

import org.bukkit.configuration.file.FileConfiguration;

public class ApplicableRegionSet {
	final FileConfiguration regions;
	final List<String> inside;

	public ApplicableRegionSet(FileConfiguration regions, List<String> inside) {
		this.regions = regions;
		this.inside = inside;
	}

	/** DENY if one region denies, ALLOW if one allows, else null. */
	public StateFlag.State getFlag(StateFlag flag) {
		StateFlag.State state = null;
		for (String region : inside) {
			String value = regions.getString(region + "." + flag.getName());
			if ("deny".equalsIgnoreCase(value))
				return StateFlag.State.DENY;
			if ("allow".equalsIgnoreCase(value))
				state = StateFlag.State.ALLOW;
		}
		return state;
	}

	/** True where every region here lists the player as a member. */
	public boolean canBuild(LocalPlayer player) {
		for (String region : inside)
			if (!regions.getStringList(region + ".members").contains(player.getName()))
				return false;
		return true;
	}
}
