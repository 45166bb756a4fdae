/*
 * Drops a player-head item when a player kills another player with an axe that has the Behead
 * enchant. Each player death passes the killer, region, held item and enchant checks in order.
 * Then every gray "Behead" lore line gets its own 0–99 roll against the chance configured for its
 * tier. Skull builds the dropped head from the victim's name.
 */
package me.enchant.enchant;

import java.util.ArrayList;
import java.util.Random;

import me.enchant.main.Main;
import me.enchant.utility.EnchantUtil;
import me.enchant.utility.ItemUtil;
import me.enchant.utility.MathUtil;
import me.enchant.utility.RegionUtil;

import org.bukkit.ChatColor;
import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class Behead implements Listener {

	@EventHandler
	public void onKill(EntityDeathEvent event) {
		// Only player deaths count, and a null or non-player killer fails the next instanceof test
		// too.
		if (!(event.getEntity() instanceof Player))
			return;
		if (!(event.getEntity().getKiller() instanceof Player))
			return;
		Player attacker = event.getEntity().getKiller();
		// The region check only runs when Main's WorldGuard hook is set.
		if (Main.get().WorldGuard != null)
			if (!RegionUtil.pvpFlag(attacker))
				return;
		Player victim = (Player) event.getEntity();
		ItemStack hand = attacker.getItemInHand();
		if (hand == null)
			return;
		// A type name containing "_AXE" matches every axe material.
		if (!hand.getType().toString().contains("_AXE"))
			return;
		if (!EnchantUtil.has(hand, "Behead"))
			return;
		for (String lore : ItemUtil.getMain(attacker).getItemMeta().getLore()) {
			if (lore.startsWith(ChatColor.GRAY + "Behead")) {
				// Stripping the prefix leaves only the tier text, which replaceRomawi turns into
				// the config key suffix.
				String lores = lore.replace(ChatColor.GRAY + "Behead ", "");
				Random random = new Random();
				int Chance = random.nextInt(100);
				int percent = Main.get().getConfig()
						.getInt("Behead.Chance." + MathUtil.replaceRomawi(lores));
				// The roll is 0–99 and the skull drops when the roll is below the configured
				// value, so a value of 100 or more always drops.
				if (Chance < percent)
					victim.getWorld()
					.dropItem(victim.getLocation(), Skull(victim));
			}
		}
	}

	/**
	 * Breaks the block, then recurses into every BlockFace neighbour. Recursion stops at any block
	 * of another type, including blocks already broken.
	 */
	public void BreakSurround(Block toBreak, Material original) {
		if (toBreak.getType() != original)
			return;
		toBreak.getWorld().playEffect(toBreak.getLocation(),
				Effect.STEP_SOUND, toBreak.getTypeId());
		toBreak.breakNaturally();
		for (BlockFace bf : BlockFace.values()) {
			BreakSurround(toBreak.getRelative(bf), original);
		}
	}

	public static ItemStack Skull(Player p) {
		ArrayList<String> Lore1 = new ArrayList<String>();
		// Damage value 3 selects the player-head variant of SKULL_ITEM.
		ItemStack skull = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
		SkullMeta meta = (SkullMeta) skull.getItemMeta();
		meta.setDisplayName(ChatColor.GOLD + p.getName() + "'s Skull");
		Lore1.add(ChatColor.AQUA + "Name: " + ChatColor.WHITE + p.getName());
		meta.setLore(Lore1);
		meta.setOwner(p.getName());
		skull.setItemMeta(meta);
		return skull;
	}

}
