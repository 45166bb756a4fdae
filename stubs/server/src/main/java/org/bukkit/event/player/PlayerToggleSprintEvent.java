// Stand-in: a player starts or stops sprinting; fired before the state changes.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerToggleSprintEvent extends PlayerEvent {
	public PlayerToggleSprintEvent(Player player) {
		super(player);
	}
}
