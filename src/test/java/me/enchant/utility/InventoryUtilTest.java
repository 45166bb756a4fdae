/*
 * Checks InventoryUtil.removeItem. 70 dirt, held as stacks of 64 and 6, is removed whole. Asking
 * for 6 stone when there are 5 gives false and leaves the stack. The stone stays in slot 2 after
 * the dirt slots empty.
 */
package me.enchant.utility;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import me.enchant.Game;

class InventoryUtilTest {
	@TempDir
	Path dir;

	@Test
	void removeItemTakesTheWholeAmountOrNothing() throws Exception {
		Game game = new Game(dir);
		game.run("join Steve", "give Steve DIRT 70", "give Steve STONE 5");
		Player steve = game.server.getPlayer("Steve");
		assertTrue(InventoryUtil.removeItem(steve, Material.DIRT, 70));
		assertFalse(InventoryUtil.removeItem(steve, Material.STONE, 6));
		String out = game.run("inv Steve");
		assertFalse(out.contains("DIRT"), out);
		assertTrue(out.contains("Steve slot 2: STONE x5"), out);
	}
}
