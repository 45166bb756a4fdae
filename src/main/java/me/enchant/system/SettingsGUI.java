/*
 * Numbers the config keys, nested paths included, from 1 into a map inside showGUI, and offers a
 * helper that rounds an item count up to a chest size.
 */
package me.enchant.system;

import java.util.HashMap;

import me.enchant.main.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class SettingsGUI implements Listener {

	public static void showGUI(Player player) {
		int x = 0;
		HashMap<Integer, String> key = new HashMap<>();
		for (String strings : Main.get().getConfig().getKeys(true))
			if (strings != null) {
				x++;
				key.put(x, strings);
			}
		for (int y = x; y <= 0; y--)
			;

	}

	/**
	 * Rounds up to the next multiple of 9, up to 63. For example, 20 gives 27, and any count above
	 * 63 gives 0.
	 */
	public static Integer checkfromSizeItem(int item) {
		int slot = 0;
		if (item <= 9) {
			slot = 9;
		} else if (item <= 18) {
			slot = 18;
		} else if (item <= 27) {
			slot = 27;
		} else if (item <= 36) {
			slot = 36;
		} else if (item <= 45) {
			slot = 45;
		} else if (item <= 54) {
			slot = 54;
		} else if (item <= 63) {
			slot = 63;
		}
		return slot;
	}

}
