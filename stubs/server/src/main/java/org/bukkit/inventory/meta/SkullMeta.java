// Stand-in: a skull's meta with its owner.
package org.bukkit.inventory.meta;

import java.util.Objects;

/**
 * Has no getOwner or hasOwner, unlike Bukkit's SkullMeta interface.
 */
public class SkullMeta extends ItemMeta {
	String owner;

	public boolean setOwner(String owner) {
		this.owner = owner;
		return true;
	}

	@Override
	public boolean equals(Object o) {
		return super.equals(o) && Objects.equals(owner, ((SkullMeta) o).owner);
	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}

	@Override
	public String toString() {
		return super.toString() + " owner " + owner;
	}
}
