// Stand-in: WorldGuard's built-in flags.
package com.sk89q.worldguard.protection.flags;

public class DefaultFlag {
	public static final StateFlag PVP = new StateFlag("pvp");
}
