// Stand-in: a player; what it would see or feel is printed, led by its name.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.metadata.MetadataValue;

public class Player extends LivingEntity implements CommandSender {
	final PlayerInventory inventory = new PlayerInventory();
	final Map<String, MetadataValue> metadata = new HashMap<>();
	boolean op, sprinting;
	GameMode gameMode = GameMode.SURVIVAL;
	Inventory open;

	public Player(String name, Location location) {
		super(name, location);
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItemInHand();
	}

	public void setItemInHand(ItemStack item) {
		inventory.setItemInHand(item);
	}

	@Override
	public void sendMessage(String message) {
		Server.log(name + " chat: " + message);
	}

	/** An operator has every permission. */
	@Override
	public boolean hasPermission(String permission) {
		// Only op counts here; Bukkit also grants attached permissions and those defaulting to
		// true.
		return op;
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	public boolean isOnline() {
		return true;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public boolean isSprinting() {
		return sprinting;
	}

	public void setSprinting(boolean sprinting) {
		this.sprinting = sprinting;
	}

	public void playSound(Location location, String sound, float volume, float pitch) {
		Server.log(name + " sound: " + sound);
	}

	public void sendTitle(String title, String subtitle) {
		Server.log(name + " title: " + title + (subtitle.isEmpty() ? "" : " / " + subtitle));
	}

	public void openInventory(Inventory inventory) {
		open = inventory;
		StringBuilder slots = new StringBuilder();
		for (int i = 0; i < inventory.getSize(); i++)
			if (inventory.getItem(i) != null)
				slots.append(" [").append(i).append(": ").append(inventory.getItem(i)).append("]");
		Server.log(name + " opens: " + inventory.getName() + " (" + inventory.getSize() + " slots)" + slots);
	}

	/** The inventory the player has open, or null. */
	public Inventory getOpenInventory() {
		return open;
	}

	public void closeInventory() {
		if (open != null)
			Server.log(name + " closes: " + open.getName());
		open = null;
	}

	/**
	 * Empty here; Bukkit resends the inventory to the client.
	 */
	public void updateInventory() {
	}

	public void setMetadata(String key, MetadataValue value) {
		// One value per key here, so a second plugin's value replaces the first; Bukkit keeps one
		// per plugin.
		metadata.put(key, value);
	}

	public boolean hasMetadata(String key) {
		return metadata.containsKey(key);
	}

	public List<MetadataValue> getMetadata(String key) {
		return metadata.containsKey(key) ? Collections.singletonList(metadata.get(key)) : new ArrayList<>();
	}

	public Spigot spigot() {
		return new Spigot();
	}

	public class Spigot {
		public void sendMessage(BaseComponent component) {
			ClickEvent click = component.getClickEvent();
			Server.log(name + " chat: " + component.toLegacyText() + (click == null ? "" : " [click: " + click.getValue() + "]"));
		}

		public void sendMessage(ChatMessageType position, BaseComponent... components) {
			Server.log(name + " " + position.name().toLowerCase().replace("_", "") + ": "
					+ BaseComponent.toLegacyText(components));
		}
	}
}
