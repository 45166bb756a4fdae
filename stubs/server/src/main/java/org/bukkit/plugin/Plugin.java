// Stand-in: a loaded plugin.
package org.bukkit.plugin;

public interface Plugin {
	String getName();

	boolean isEnabled();
}
