// Stand-in: an entity with health (20), potion effects, and death with its killer.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.potion.PotionEffect;

public class LivingEntity extends Entity {
	double health = 20;
	Player killer;

	public LivingEntity(String name, Location location) {
		super(name, location);
	}

	public double getHealth() {
		return health;
	}

	public double getMaxHealth() {
		return 20;
	}

	public void setHealth(double health) {
		this.health = health;
		Server.log(name + " health: " + health);
	}

	public void damage(double amount) {
		damage(amount, null);
	}

	/** At 0 health it dies: EntityDeathEvent, with the killer set when a player dealt the blow. */
	public void damage(double amount, Entity source) {
		if (health <= 0)
			return;
		setHealth(Math.max(0, health - amount));
		if (health == 0) {
			killer = source instanceof Player ? (Player) source : null;
			Bukkit.getServer().getPluginManager().callEvent(new EntityDeathEvent(this));
			Server.log(name + " died");
		}
	}

	public Player getKiller() {
		return killer;
	}

	public boolean addPotionEffect(PotionEffect effect) {
		Server.log(name + " potion: " + effect);
		return true;
	}
}
