/*
 * Reaches server internals by name through reflection: it finds the running version's internal
 * classes and sends a packet through a player's connection.
 */
package me.enchant.utility;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Reflection {

	/**
	 * The server-internal class of that name for the running version, e.g. v1_11_R1.
	 */
	public static Class<?> getNMSClass(String name) throws ClassNotFoundException {
		// The server class's package, such as org.bukkit.craftbukkit.v1_11_R1, split on dots gives
		// the version part at index 3.
		String version = Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3];
		return Class.forName("net.minecraft.server." + version + "." + name);
	}

	public static void sendPacket(Player player, Object packet) throws Exception {
		Object handle = player.getClass().getMethod("getHandle").invoke(player);
		Object connection = handle.getClass().getField("playerConnection").get(handle);
		connection.getClass().getMethod("sendPacket", getNMSClass("Packet")).invoke(connection, packet);
	}
}
