// Stand-in: an entity with a name, a place and a velocity.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.util.Vector;

public class Entity {
	final String name;
	Location location;
	boolean onGround;
	boolean dead;

	public Entity(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	public Location getLocation() {
		return location.clone();
	}

	public World getWorld() {
		return location.getWorld();
	}

	public boolean teleport(Location location) {
		this.location = location.clone();
		return true;
	}

	public boolean isOnGround() {
		return onGround;
	}

	/** Used by the console when an arrow lands. */
	public void setOnGround(boolean onGround) {
		this.onGround = onGround;
	}

	public boolean isDead() {
		return dead;
	}

	/** Used by the console when an arrow hits. */
	public void remove() {
		dead = true;
	}

	public void setVelocity(Vector velocity) {
		Server.log(name + " velocity: " + velocity);
	}
}
