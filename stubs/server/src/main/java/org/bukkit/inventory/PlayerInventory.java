// Stand-in: a player's 36 slots, held slot, armour and off hand; an empty hand is a stack of AIR.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {
	/** Boots, leggings, chestplate, helmet. */
	final ItemStack[] armor = new ItemStack[4];
	ItemStack offHand;
	int held;

	public PlayerInventory() {
		super(36, "container.inventory");
	}

	public int getHeldItemSlot() {
		return held;
	}

	public void setHeldItemSlot(int slot) {
		held = slot;
	}

	public ItemStack getItemInHand() {
		return contents[held] == null ? new ItemStack(Material.AIR) : contents[held];
	}

	public void setItemInHand(ItemStack item) {
		setItem(held, item);
	}

	public ItemStack getItemInOffHand() {
		return offHand == null ? new ItemStack(Material.AIR) : offHand;
	}

	public void setItemInOffHand(ItemStack item) {
		offHand = item;
	}

	public ItemStack getBoots() {
		return armor[0];
	}

	public ItemStack getChestplate() {
		return armor[2];
	}

	/** The live armour slots: boots, leggings, chestplate, helmet. */
	public ItemStack[] getArmorContents() {
		return armor;
	}
}
