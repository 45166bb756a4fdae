// Stand-in: a value kept on a player.
package org.bukkit.metadata;

public interface MetadataValue {
	long asLong();
}
