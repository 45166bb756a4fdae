// Stand-in: an arrow and who shot it.
package org.bukkit.entity;

import org.bukkit.Location;

public class Arrow extends Entity {
	LivingEntity shooter;

	public Arrow(Location location) {
		super("Arrow", location);
	}

	public void setShooter(LivingEntity shooter) {
		this.shooter = shooter;
	}
}
