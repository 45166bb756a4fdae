// Stand-in: an inventory holding the stacks themselves; an empty slot is null.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

import org.bukkit.Material;

public class Inventory implements Iterable<ItemStack> {
	final String name;
	final ItemStack[] contents;

	public Inventory(int size, String name) {
		this.name = name;
		contents = new ItemStack[size];
	}

	public String getName() {
		return name;
	}

	public int getSize() {
		return contents.length;
	}

	public ItemStack getItem(int slot) {
		return contents[slot];
	}

	public void setItem(int slot, ItemStack item) {
		contents[slot] = item == null || item.getType() == Material.AIR ? null : item;
	}

	public ItemStack[] getContents() {
		return contents.clone();
	}

	public void setContents(ItemStack[] items) {
		for (int i = 0; i < contents.length; i++)
			setItem(i, i < items.length ? items[i] : null);
	}

	public void clear() {
		Arrays.fill(contents, null);
	}

	public int firstEmpty() {
		return Arrays.asList(contents).indexOf(null);
	}

	/** Removes every stack equal to the item, amount included. */
	public void remove(ItemStack item) {
		for (int i = 0; i < contents.length; i++)
			if (item.equals(contents[i]))
				contents[i] = null;
	}

	/** Whether the stacks of the material hold at least amount in all. */
	public boolean contains(Material material, int amount) {
		for (ItemStack item : contents)
			if (item != null && item.getType() == material)
				amount -= item.getAmount();
		return amount <= 0;
	}

	/** Fills similar stacks up to 64, then empty slots; returns what did not fit. */
	public HashMap<Integer, ItemStack> addItem(ItemStack... items) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int n = 0; n < items.length; n++) {
			int amount = items[n].getAmount();
			for (int i = 0; i < contents.length && amount > 0; i++)
				if (items[n].isSimilar(contents[i])) {
					int add = Math.min(amount, 64 - contents[i].getAmount());
					contents[i].setAmount(contents[i].getAmount() + add);
					amount -= add;
				}
			for (int i = 0; i < contents.length && amount > 0; i++)
				if (contents[i] == null) {
					contents[i] = items[n].clone();
					contents[i].setAmount(Math.min(amount, 64));
					amount -= contents[i].getAmount();
				}
			if (amount > 0) {
				left.put(n, items[n].clone());
				left.get(n).setAmount(amount);
			}
		}
		return left;
	}

	@Override
	public Iterator<ItemStack> iterator() {
		return Arrays.asList(contents).iterator();
	}
}
