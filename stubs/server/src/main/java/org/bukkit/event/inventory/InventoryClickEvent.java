// Stand-in: a player clicks a slot of the inventory it has open.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * Unlike Bukkit's event, it carries no slot, click type or action, and has no setCurrentItem.
 */
public class InventoryClickEvent extends Event {
	final Player who;
	final Inventory top, clicked;
	final ItemStack current;

	public InventoryClickEvent(Player who, Inventory top, Inventory clicked, ItemStack current) {
		this.who = who;
		this.top = top;
		this.clicked = clicked;
		this.current = current;
	}

	public Player getWhoClicked() {
		return who;
	}

	public Inventory getInventory() {
		return top;
	}

	public Inventory getClickedInventory() {
		return clicked;
	}

	public ItemStack getCurrentItem() {
		return current;
	}
}
