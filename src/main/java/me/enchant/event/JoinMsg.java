/*
 * Tells players who join with the ac.admin permission or operator status that an update exists,
 * sending two chat lines whenever Main.checkUpdate() returns true.
 */
package me.enchant.event;

import me.enchant.main.Main;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinMsg implements Listener{
	
	@EventHandler
	public void onCheck(final PlayerJoinEvent e) {
		if(e.getPlayer().hasPermission("ac.admin") || e.getPlayer().isOp()) {
			// The update check runs again on every qualifying join.
			if(Main.checkUpdate()) {
				e.getPlayer().sendMessage(ChatColor.GOLD + "[AC] " + ChatColor.WHITE + "New version of Allure Enchants is Avaible !");
				e.getPlayer().sendMessage(ChatColor.GOLD + "[AC] " + ChatColor.WHITE + "Type /ac update to update plugin !");
			}
		}
	}
}
