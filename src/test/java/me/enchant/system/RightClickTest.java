/*
 * Drives the book menu. A right click with a custom book held opens a nine-slot menu of matching
 * items, and clicking one there moves the book's enchant onto that item.
 */
package me.enchant.system;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Arrays;

import org.bukkit.ChatColor;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.inventory.meta.ItemMeta;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import me.enchant.Game;

class RightClickTest {
	@TempDir
	Path dir;

	@Test
	void bookOpensTheMenuWithItemsOfItsType() throws Exception {
		String out = new Game(dir).run("join Steve", "op Steve", "Steve: /ac give Behead 2", "give Steve IRON_SWORD",
				"give Steve IRON_AXE", "give Steve DIAMOND_PICKAXE", "give Steve WOOD_AXE", "rightclick Steve");
		assertTrue(out.contains("Steve sound: minecraft:block.chest.open"), out);
		// The Behead book is for axes, so only the two axes are offered, in inventory order.
		assertTrue(out.contains("Steve opens: Allure Enchants (9 slots) [0: IRON_AXE x1] [1: WOOD_AXE x1]\n"), out);
	}

	@Test
	void clickMovesTheEnchantOntoTheItem() throws Exception {
		Game game = new Game(dir);
		String out = game.armed("Steve", "IRON_AXE", "Behead") + game.run("inv Steve");
		assertTrue(out.contains("Steve sound: minecraft:block.anvil.use"), out);
		assertTrue(out.contains("Steve closes: Allure Enchants"), out);
		// The axe gains the lore line and a level 1 Glow enchant, and the used book is gone.
		assertTrue(out.contains("Steve slot 0: IRON_AXE x1 [Behead I] {Glow=1}"), out);
		assertFalse(out.contains("Steve slot 1"), out);
	}

	@Test
	void clickUsesOnlyTheHeldBookAndKeepsOtherLoreLines() throws Exception {
		Game game = new Game(dir);
		game.run("join Steve", "op Steve", "give Steve IRON_BOOTS", "Steve: /ac give Magic_Push 1");
		PlayerInventory inventory = game.server.getPlayer("Steve").getInventory();
		ItemMeta meta = inventory.getItem(0).getItemMeta();
		meta.setLore(Arrays.asList(ChatColor.GRAY + "Magic I"));
		inventory.getItem(0).setItemMeta(meta);
		inventory.setItem(2, inventory.getItem(1).clone());
		String out = game.run("hold Steve 1", "rightclick Steve", "click Steve 0", "inv Steve");
		assertTrue(out.contains("Steve slot 0: IRON_BOOTS x1 [Magic I, Magic Push I] {Glow=1}"), out);
		assertTrue(out.contains("Steve slot 2: ENCHANTED_BOOK x1 'Custom Enchant' [Magic Push I, Type: Boots]"), out);
	}

	@Test
	void higherBookReplacesTheLevelAndEqualOrLowerIsNotOffered() throws Exception {
		Game game = new Game(dir);
		game.armed("Steve", "IRON_AXE", "Behead");
		String out = game.run("Steve: /ac give Electric 1", "hold Steve 1", "rightclick Steve", "click Steve 0",
				"Steve: /ac give Behead 3", "rightclick Steve", "click Steve 0", "inv Steve");
		// Behead III replaces Behead I: the old line goes, and the new one comes after Electric I.
		assertTrue(out.contains("Steve slot 0: IRON_AXE x1 [Electric I, Behead III] {Glow=1}"), out);
		out = game.run("Steve: /ac give Behead 3", "Steve: /ac give Behead 2", "rightclick Steve", "hold Steve 2",
				"rightclick Steve", "click Steve 1", "click Steve 0", "inv Steve");
		// Against Behead III, books of III and of II each open an empty menu. The clicks do
		// nothing, and both books stay.
		assertTrue(out.contains("Steve opens: Allure Enchants (9 slots)\n"), out);
		assertFalse(out.contains("opens: Allure Enchants (9 slots) ["), out);
		assertTrue(out.contains("Steve slot 1: ENCHANTED_BOOK x1 'Custom Enchant' [Behead III, Type: Axe]"), out);
		assertTrue(out.contains("Steve slot 2: ENCHANTED_BOOK x1 'Custom Enchant' [Behead II, Type: Axe]"), out);
	}

	@Test
	void onlyACustomBookOpensTheMenu() throws Exception {
		String out = new Game(dir).run("join Steve", "give Steve IRON_AXE", "rightclick Steve", "hold Steve 1",
				"rightclick Steve", "give Steve ENCHANTED_BOOK", "rightclick Steve");
		// An axe, an empty hand and a plain enchanted book open nothing.
		assertFalse(out.contains("opens"), out);
	}
}
