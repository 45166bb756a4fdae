/*
 * Right-clicking with an enchanted book that has both a display name and lore opens a chest menu
 * titled "Allure Enchants". The menu lists the player's items whose kind matches the book's "Type:
 * " lore line and which the book can still raise, as judged by isSame. Clicking one of those items
 * merges the book's lore into the item's lore, writes the result onto the first matching inventory
 * stack, takes one book from the main hand and adds a glow. onClick finds the menu only by its
 * title, so both handlers must build the same title string.
 */
package me.enchant.system;

import java.util.ArrayList;

import me.enchant.enchant.EnchantGlow;
import me.enchant.utility.ItemUtil;
import me.enchant.utility.MathUtil;
import me.enchant.utility.SoundUtil;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class RightClick implements Listener {

	Material[] pickaxes = new Material[] { Material.DIAMOND_PICKAXE, Material.GOLD_PICKAXE, Material.IRON_PICKAXE,
			Material.STONE_PICKAXE, Material.WOOD_PICKAXE };
	Material[] shovels = new Material[] { Material.DIAMOND_SPADE, Material.GOLD_SPADE, Material.IRON_SPADE,
			Material.STONE_SPADE, Material.WOOD_SPADE };
	Material[] swords = new Material[] { Material.DIAMOND_SWORD, Material.GOLD_SWORD, Material.IRON_SWORD,
			Material.STONE_SWORD, Material.WOOD_SWORD };
	Material[] axes = new Material[] { Material.DIAMOND_AXE, Material.GOLD_AXE, Material.IRON_AXE,
			Material.STONE_AXE, Material.WOOD_AXE };
	Material[] boots = new Material[] { Material.CHAINMAIL_BOOTS, Material.DIAMOND_BOOTS, Material.GOLD_BOOTS,
			Material.IRON_BOOTS, Material.LEATHER_BOOTS };
	Material[] chestplates = new Material[] { Material.CHAINMAIL_CHESTPLATE, Material.DIAMOND_CHESTPLATE,
			Material.GOLD_CHESTPLATE, Material.IRON_CHESTPLATE, Material.LEATHER_CHESTPLATE };
	Material[] leggings = new Material[] { Material.CHAINMAIL_LEGGINGS, Material.DIAMOND_LEGGINGS, Material.GOLD_LEGGINGS,
			Material.IRON_LEGGINGS, Material.LEATHER_LEGGINGS };
	Material[] helmets = new Material[] { Material.CHAINMAIL_HELMET, Material.DIAMOND_HELMET, Material.GOLD_HELMET,
			Material.IRON_HELMET, Material.LEATHER_HELMET };

	@EventHandler
	public void onRight(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		// Plain enchanted books without a display name and lore fall through untouched.
		if (ItemUtil.getMain(player).getType() == Material.ENCHANTED_BOOK
				&& ItemUtil.getMain(player).getItemMeta().hasLore()
				&& ItemUtil.getMain(player).getItemMeta().hasDisplayName())
			if (event.getAction() == Action.RIGHT_CLICK_BLOCK || event.getAction() == Action.RIGHT_CLICK_AIR) {
				ItemStack hand = ItemUtil.getMain(player);
				// Cancelling stops the held item's normal right-click use while the menu opens
				// instead.
				event.setCancelled(true);
				// The whole lore list's text is checked once before scanning each line for the
				// type.
				if (hand.getItemMeta().getLore().toString().contains("Type")) {
					String tipe = null;
					for (String tipefind : hand.getItemMeta().getLore())
						if (tipefind.contains("Type: ")) {
							// Stripping the green "Type: " prefix and the white colour code leaves
							// the bare kind, such as "Sword". If several lines contain "Type: ",
							// the last one wins.
							tipefind = tipefind.replace(ChatColor.GREEN + "Type: " + ChatColor.WHITE, "");
							tipe = tipefind;
						}

					// Empty inventory slots come back as null, so each loop below skips them
					// before reading a type.
					ItemStack[] itemlist = player.getInventory().getContents();
					ArrayList<ItemStack> item = new ArrayList<ItemStack>();
					// Kinds are matched by a material-name suffix, so "_SWORD" takes DIAMOND_SWORD
					// through WOOD_SWORD. "_AXE" never picks up pickaxes, because their names hold
					// "KAXE". Bow is matched by exact material instead.
					if (tipe.equals("Sword")) {
						for (ItemStack list : itemlist)
							if (list != null)
								if (list.getType().toString().contains("_SWORD"))
									if (isSame(hand, list))
										item.add(list);
					} else if (tipe.equals("Axe")) {
						for (ItemStack list : itemlist)
							if (list != null)
								if (list.getType().toString().contains("_AXE"))
									if (isSame(hand, list))
										item.add(list);
						Inventory inv = Bukkit.createInventory(player,
								checkfromSizeItem(item), ChatColor.GOLD + "Allure Enchants");
						for (int x = 0; x < item.size(); x++)
							inv.setItem(x, item.get(x));
						SoundUtil.onOpenChest(player);
						player.openInventory(inv);

					} else if (tipe.equals("Bow")) {
						for (ItemStack list : itemlist)
							if (list != null)
								if (list.getType() == Material.BOW)
									if (isSame(hand, list))
										item.add(list);
						Inventory inv = Bukkit.createInventory(player,
								checkfromSizeItem(item), ChatColor.GOLD + "Allure Enchants");
						for (int x = 0; x < item.size(); x++)
							inv.setItem(x, item.get(x));
						SoundUtil.onOpenChest(player);
						player.openInventory(inv);
					} else if (tipe.equals("Boots")) {
						for (ItemStack list : itemlist)
							if (list != null)
								if (list.getType().toString().contains("_BOOTS"))
									if (isSame(hand, list))
										item.add(list);
						Inventory inv = Bukkit.createInventory(player,
								checkfromSizeItem(item), ChatColor.GOLD + "Allure Enchants");
						for (int x = 0; x < item.size(); x++)
							inv.setItem(x, item.get(x));
						SoundUtil.onOpenChest(player);
						player.openInventory(inv);
					} else if (tipe.equals("Helmet")) {
						for (ItemStack list : itemlist)
							if (list != null)
								if (list.getType().toString().contains("_HELMET"))
									if (isSame(hand, list))
										item.add(list);
						Inventory inv = Bukkit.createInventory(player,
								checkfromSizeItem(item), ChatColor.GOLD + "Allure Enchants");
						for (int x = 0; x < item.size(); x++)
							inv.setItem(x, item.get(x));
						SoundUtil.onOpenChest(player);
						player.openInventory(inv);
					} else if (tipe.equals("Chestplate")) {
						for (ItemStack list : itemlist)
							if (list != null)
								if (list.getType().toString().contains("_CHESTPLATE"))
									if (isSame(hand, list))
										item.add(list);
						Inventory inv = Bukkit.createInventory(player,
								checkfromSizeItem(item), ChatColor.GOLD + "Allure Enchants");
						for (int x = 0; x < item.size(); x++)
							inv.setItem(x, item.get(x));
						SoundUtil.onOpenChest(player);
						player.openInventory(inv);
					} else if (tipe.equals("Leggings")) {
						for (ItemStack list : itemlist)
							if (list != null)
								if (list.getType().toString().contains("_LEGGINGS"))
									if (isSame(hand, list))
										item.add(list);
					} else if (tipe.equals("Pickaxe")) {
						for (ItemStack list : itemlist)
							if (list != null)
								if (list.getType().toString().contains("_PICKAXE"))
									if (isSame(hand, list))
										item.add(list);
					} else if (tipe.equals("Shovel")) {
						for (ItemStack list : itemlist)
							if (list != null)
								if (list.getType().toString().contains("_SPADE"))
									if (isSame(hand, list))
										item.add(list);
					}

					// Builds the menu from the collected items in inventory order, sized by
					// checkfromSizeItem. For example, 3 matches fill slots 0 to 2 of a 9-slot
					// menu. With no matches, an empty 9-slot menu still opens.
					Inventory inv = Bukkit.createInventory(player,
							checkfromSizeItem(item), ChatColor.GOLD + "Allure Enchants");
					for (int x = 0; x < item.size(); x++)
						inv.setItem(x, item.get(x));
					SoundUtil.onOpenChest(player);
					player.openInventory(inv);
					return;

				}
			}

	}

	/**
	 * Applies the book in the player's main hand to the item clicked in the menu. getName is
	 * deprecated, hence the suppression.
	 */
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onClick(InventoryClickEvent event) {
		if (event.getWhoClicked() instanceof Player && event.getInventory() != null
				&& event.getInventory().getName().equals(ChatColor.GOLD + "Allure Enchants"))
			if (event.getCurrentItem() != null && event.getCurrentItem().getType() != Material.AIR) {
				// Any click on a non-air item is cancelled while the menu is open, including
				// clicks in the player's own inventory, so nothing can be moved or taken.
				event.setCancelled(true);
				// Only items in the menu itself are enchanted, and clicking a book there does
				// nothing.
				if (event.getClickedInventory().getName().equals(ChatColor.GOLD + "Allure Enchants"))
					if (event.getCurrentItem().getType() != Material.ENCHANTED_BOOK) {
						Player player = (Player) event.getWhoClicked();
						ItemStack hand = ItemUtil.getMain(player);
						ItemStack clicked = event.getCurrentItem();
						if (hand != null)
							if (hand.getType() == Material.ENCHANTED_BOOK && hand.getItemMeta().hasDisplayName()
									&& hand.getItemMeta().hasLore()) {
								// lorec starts as the item's lore and loreh as the book's lore.
								// Lines are then removed from each before they are joined.
								ArrayList<String> lorec = new ArrayList<>();
								if (clicked.getItemMeta().getLore() != null)
									lorec.addAll(clicked.getItemMeta().getLore());
								ArrayList<String> loreh = new ArrayList<>();
								loreh.addAll(hand.getItemMeta().getLore());
								if (clicked.getItemMeta().getLore() != null) {
									for (String lore : clicked.getItemMeta().getLore())
										if (hand.getItemMeta().getLore() != null)
											for (String lore1 : hand.getItemMeta().getLore())
												if (lore1 != null) {
													if (lore1.contains("Type"))
														loreh.remove(lore1);
													// Enchant key is the first word, or the first two
													// joined without a space when a line has exactly
													// three words. "Fire Aspect II" gives "FireAspect"
													// and "Sharpness II" gives "Sharpness". An item line
													// whose key equals a book key is dropped, so the
													// book's level replaces it.
													String[] lores1 = lore1.split(" ");
													String lorehand = null;
													if (lores1.length == 3)
														lorehand = lores1[0] + lores1[1];
													else
														lorehand = lores1[0];
													String[] lores = lore.split(" ");
													String loreitem = null;
													if (lores.length == 3)
														loreitem = lores[0] + lores[1];
													else
														loreitem = lores[0];
													if (lorehand.equals(loreitem))
														lorec.remove(lore);
												}
								} else if (hand.getItemMeta().getLore() != null)
									for (String lore2 : hand.getItemMeta().getLore())
										if (lore2.contains("Type"))
											loreh.remove(lore2);
								// Item lines come first, then book lines. Item ["Sharpness I",
								// "Unbreaking II"] with book ["Sharpness III", Type line] gives
								// ["Unbreaking II", "Sharpness III"].
								lorec.addAll(loreh);
								// The clone is cut to one item so that onEnchantTo can find the
								// original through isSimilar, which ignores stack amounts.
								ItemStack result = clicked.clone();
								result.setAmount(1);
								ItemMeta meta = result.getItemMeta();
								meta.setLore(lorec);
								onEnchantTo(player, result, meta);
							}
					}
			}
	}

	/**
	 * True when the item has no lore. Otherwise each item line naming the enchant of a book line
	 * must have a lower trailing numeral. Book "Sharpness III" passes item "Sharpness II", but book
	 * "Sharpness II" fails it, and so does item "Sharpness III".
	 */
	public boolean isSame(ItemStack hand, ItemStack items) {
		if (items.getItemMeta().getLore() == null)
			return true;
		ArrayList<String> lore = new ArrayList<>();
		lore.addAll(hand.getItemMeta().getLore());
		for (String lores : hand.getItemMeta().getLore())
			if (lores.startsWith(ChatColor.GREEN + "Type: " + ChatColor.WHITE))
				lore.remove(lores);

		ArrayList<String> itemslore = new ArrayList<>();
		itemslore.addAll(items.getItemMeta().getLore());
		for (String result : items.getItemMeta().getLore())
			for (String result1 : hand.getItemMeta().getLore()) {
				// Lines are paired by the text before their last space. "Sharpness III" and
				// "Sharpness I" both give "Sharpness ". A line without a space gives an empty
				// prefix, so it pairs with any other space-free line.
				if (result1.substring(0, result1.lastIndexOf(' ') + 1).equals(result.substring(0, result.lastIndexOf(' ') + 1))) {
					String[] results = result.split(" ");
					String[] results1 = result1.split(" ");
					// the book's level must be higher than the item's current level
					if (MathUtil.romanToNumber(results1[results1.length - 1]).intValue() <= MathUtil
							.romanToNumber(results[results.length - 1]).intValue())
						return false;
				}
			}
		return true;
	}

	/**
	 * Looks for the first inventory stack similar to the clone, that is the same type and meta
	 * whatever the amount. It then plays the anvil sound, removes one book from the hand, writes
	 * the new meta, adds the glow and closes the menu. If no stack matches, nothing changes and
	 * the book is kept.
	 */
	@SuppressWarnings("deprecation")
	public void onEnchantTo(Player player, ItemStack clicked, ItemMeta meta) {
		for (ItemStack benda : player.getInventory())
			if (benda != null)
				if (benda.isSimilar(clicked)) {
					SoundUtil.onAnvilUse(player);
					decraseHand(player, 1);
					benda.setItemMeta(meta);
					EnchantGlow.addGlow(benda);
					player.closeInventory();
					break;
				}
	}

	/**
	 * Subtracts amount from the main-hand stack. Holding 1 book with amount 1 gives total 0, so
	 * the hand is set to air. Holding 3 books leaves 2.
	 */
	public void decraseHand(Player player, int amount) {
		if (player.isOnline()) {
			ItemStack hand = ItemUtil.getMain(player);
			if (hand != null) {
				if (hand.getType() != Material.AIR) {
					int total = hand.getAmount() - amount;
					if (total <= 0)
						player.setItemInHand(new ItemStack(Material.AIR));
					else
						hand.setAmount(total);
				}
			}
		}
	}

	/**
	 * Rounds the match count up to a chest size that is a multiple of 9, up to 36. For example, 10
	 * items give 18 slots. More than 36 items gives 0.
	 */
	public static Integer checkfromSizeItem(ArrayList<ItemStack> item) {
		int slot = 0;
		if (item.size() <= 9) {
			slot = 9;
		} else if (item.size() <= 18) {
			slot = 18;
		} else if (item.size() <= 27) {
			slot = 27;
		} else if (item.size() <= 36) {
			slot = 36;
		}
		return slot;
	}
}
