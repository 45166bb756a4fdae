// Stand-in: a fixed value kept on a player for a plugin.
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public class FixedMetadataValue implements MetadataValue {
	final Object value;

	public FixedMetadataValue(Plugin owner, Object value) {
		this.value = value;
	}

	@Override
	public long asLong() {
		return value instanceof Number ? ((Number) value).longValue() : 0;
	}
}
