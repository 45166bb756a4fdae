// Stand-in: the world effects the plugin plays.
package org.bukkit;

public enum Effect {
	STEP_SOUND, EXPLOSION_LARGE, COLOURED_DUST, MOBSPAWNER_FLAMES
}
