/*
 * Handles the allureenchant command and its tab completion: give hands out enchanted books
 * labelled with a custom enchant, list shows clickable entries, help prints usage and update
 * starts a version download. Enchant names and their types come from list.yml in the plugin data
 * folder, parsed once when this executor is created. Both give paths check the name against
 * EnchantList, build lore from the name, level and configured Type, and pass it to
 * InventoryUtil.giveItem. onCommand returns true on every path, so Bukkit never prints the
 * command's usage text.
 */
package me.enchant.system;

import java.io.File;
import java.util.List;

import me.enchant.main.Main;
import me.enchant.utility.InventoryUtil;
import me.enchant.utility.ItemUtil;
import me.enchant.utility.MathUtil;
import me.enchant.utility.Message;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.apache.commons.lang.WordUtils;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.TabCompleter;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor, TabCompleter{
	/**
	 * Printed one line per chat message by the help subcommand: a banner header, then two usage
	 * lines.
	 */
	String[] help = { ChatColor.GOLD+"//=============== "+ChatColor.GREEN+"Command List"+ChatColor.GOLD+" ===============\\",  ChatColor.GOLD+ "- "+ ChatColor.GREEN+ "/ac give <Enchant> <Level>", ChatColor.GOLD+"- "+ChatColor.GREEN+"/ac list"};
	File files = new File(Main.get().getDataFolder(), "list.yml");
	/**
	 * Set on each call whose sender is a Player; calls from other senders leave the previous value
	 * in place.
	 */
	Player player;
	/**
	 * Parsed from list.yml once, when this object is created; nothing in this class reloads it.
	 */
	FileConfiguration con = YamlConfiguration.loadConfiguration(files);

	/**
	 * Captured at construction and used by both give paths for membership checks, which are exact
	 * and case-sensitive.
	 */
	List<String> list = con.getStringList("EnchantList");
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		if (sender instanceof Player) {
		player  = (Player) sender;
		}
		if (cmd.getName().equals("allureenchant")) {
			// A bare command prints the configured help message rather than the help array.
			if (args.length == 0) {
				String msg = Message.read("message-helpcommand");
				sender.sendMessage(ChatColor.GOLD + "[AC] " + ChatColor.WHITE + msg);
				return true;
				
			}
			if (args[0].equals("give")) {
				// Console always passes; any other sender is checked through the player captured
				// above.
				if (sender instanceof ConsoleCommandSender || player.hasPermission("ac.admin")) {
					if (args.length > 1) {
						if (args[1] != null) {
							// args[1] is first tried as an online player name; when none matches
							// it is treated as an enchant for the sender's own inventory, e.g. /ac
							// give lifesteal 2.
							Player target = Bukkit.getServer().getPlayer(args[1]);
							if (target == null) {
								String teks = args[1];
								
								if (sender instanceof Player) {
									if (teks != null) {
										// WordUtils.capitalize uppercases the first letter of each
										// space-separated word, and an argument holds no spaces,
										// so only its first character changes: double_jump becomes
										// Double_jump before the lookup.
										if (list.contains(WordUtils.capitalize(teks))) {
											// Underscores become spaces for the message, lore and
											// config key, so Double_jump is shown and looked up as
											// Double jump under Enchant.
											teks = WordUtils.capitalize(teks).replace("_", " ");
											// A third argument is the level; without one the book
											// gets level I.
											if (args.length == 3) {
												// The full-inventory check comes before the message
												// so nothing is announced when the book has no room.
												if (!ItemUtil.isFull(player)) {
													// isInt rejects non-numeric text and values outside
													// int range such as 2147483648, so parseInt below
													// cannot throw.
													if (Commands.isInt(args[2])) {
														String msg = Message.read("message-gotbook");
														msg = msg.replace("{ENCHANT}", teks);
														player.sendMessage(ChatColor.GOLD + "[AC] " + ChatColor.WHITE + msg);
														// Lore is the name followed by
														// MathUtil.numberToRoman of the level, then a line
														// with the enchant's Type from config.
														InventoryUtil.giveItem(Material.ENCHANTED_BOOK, player, ChatColor.GOLD + "Custom Enchant", ChatColor.GRAY + teks + " " + MathUtil.numberToRoman(Integer.parseInt(args[2])), ChatColor.GREEN + "Type: " + ChatColor.WHITE + con.getString("Enchant." + teks + ".Type"), 1);
													} else {
														player.sendMessage(ChatColor.GOLD + "[AC] " + ChatColor.WHITE + "Amount must be number !");
													}
												} else {
													player.sendMessage(ChatColor.GOLD + "[AC] " + ChatColor.WHITE + Message.read("message-fullinventory"));
												}
												
											} else {
												if (!ItemUtil.isFull(player)) {
													String msg = Message.read("message-gotbook");
													msg = msg.replace("{ENCHANT}", teks);
													player.sendMessage(ChatColor.GOLD + "[AC] " + ChatColor.WHITE + msg);
													InventoryUtil.giveItem(Material.ENCHANTED_BOOK, player, ChatColor.GOLD + "Custom Enchant", ChatColor.GRAY + teks + " I", ChatColor.GREEN + "Type: " + ChatColor.WHITE + con.getString("Enchant." + teks + ".Type"), 1);
												} else {
													player.sendMessage(ChatColor.GOLD + "[AC] " + ChatColor.WHITE + Message.read("message-fullinventory"));
												}
											}
											
											
										} else {
											player.sendMessage(ChatColor.GOLD + "[AC] " + ChatColor.WHITE + Message.read("message-invalidcommand"));
										}
									} else {
										player.sendMessage(ChatColor.GOLD + "[AC] " + ChatColor.WHITE + Message.read("message-invalidcommand"));
									}
								} else {
									// Reached when the console names a player who is not online;
									// nothing is given.
									System.out.println("You are not player !");
								}
								// Returning here keeps the self-give case from reaching the
								// target-player parsing below.
								return true;
								
							}
							
							
							// From here args[1] is an online player, args[2] the enchant and
							// args[3] the optional level.
							String teks = args.length >= 3 ? args[2] : null;
							
							if (args.length >= 3) {
								// Unlike the self-give branch no capitalization is applied, so the
								// name must match an entry exactly.
								if (list.contains(teks)) {
									if (teks != null) {
										teks = teks.replace("_", " ");
										if (args.length == 4) {
											// Console skips the full-inventory check and always
											// attempts the give.
											if (!(sender instanceof ConsoleCommandSender) && ItemUtil.isFull(target)) {
												if (sender instanceof Player) {
													player.sendMessage(ChatColor.GOLD + "[AC] " + ChatColor.WHITE + Message.read("message-fullinventory"));
												} else {
													System.out.println("Full inventory !");
												}
											} else if (isInt(args[3])) {
												// {TARGET} and {ENCHANT} are filled with the
												// recipient's name and the spaced enchant name.
												String msg = Message.read("message-givebook");
												msg = msg.replace("{TARGET}", target.getName());
												msg = msg.replace("{ENCHANT}", teks);
												if (sender instanceof Player) {
													player.sendMessage(ChatColor.GOLD + "[AC] " + ChatColor.WHITE + msg);
												} else {
													System.out.println(msg);
												}
												InventoryUtil.giveItem(Material.ENCHANTED_BOOK, target, ChatColor.GOLD + "Custom Enchant", ChatColor.GRAY + teks + " " + MathUtil.numberToRoman(Integer.parseInt(args[3])), ChatColor.GREEN + "Type: " + ChatColor.WHITE + con.getString("Enchant." + teks + ".Type"), 1);
											} else {
												sender.sendMessage(ChatColor.GOLD + "[AC] " + ChatColor.WHITE + "Amount must be number !");
											}
										} else {
											if (sender instanceof ConsoleCommandSender || !ItemUtil.isFull(target)) {
												InventoryUtil.giveItem(Material.ENCHANTED_BOOK, target, ChatColor.GOLD + "Custom Enchant", ChatColor.GRAY + teks + " I", ChatColor.GREEN + "Type: " + ChatColor.WHITE + con.getString("Enchant." + teks + ".Type"), 1);
											} else {
												if (sender instanceof Player) {
													player.sendMessage(ChatColor.GOLD + "[AC] " + ChatColor.WHITE + Message.read("message-fullinventory"));
												}
											}
										}
									}
								} else {
									if (sender instanceof Player) {
										player.sendMessage(ChatColor.GOLD + "[AC] " + ChatColor.WHITE + Message.read("message-invalidcommand"));
									} else {
										System.out.println("Invalid Command !");
									}
								}
							} else {
								// An online player name with no enchant, as in /ac give <player>,
								// lands here.
								if (sender instanceof Player) {
									
									player.sendMessage(ChatColor.GOLD + "[AC] " + ChatColor.WHITE + Message.read("message-invalidcommand"));
								} else {
									System.out.println("/ac give <Player> <Enchant> <Level>");
								}
							}
						} else {
							player.sendMessage(ChatColor.GOLD + "[AC] " + ChatColor.WHITE + Message.read("message-invalidcommand"));
						}
						
					} else {
						// /ac give with nothing after it falls back to the configured help
						// message.
						String msg = Message.read("message-helpcommand");
						if (sender instanceof Player) {

						player.sendMessage(ChatColor.GOLD + "[AC] " + ChatColor.WHITE + msg);
						} else {
							System.out.println(msg);
						}
					}
				} else {
					player.sendMessage(ChatColor.GOLD + "[AC] " + ChatColor.WHITE + Message.read("message-nopermission"));
				}
				return true;
			}
			if (args[0].equals("list")) {
				if (args.length == 1) {
					// Each entry becomes a component whose click runs /ac give with the raw entry,
					// which the give subcommand handles as a self-give unless the entry is also an
					// online player's name.
					if (sender.hasPermission("ac.admin")) {
						List<String> lista = con.getStringList("EnchantList");
						sender.sendMessage(ChatColor.GOLD+"//=============== "+ChatColor.GREEN+"Enchant List"+ChatColor.GOLD+" ===============\\");
						for (String hasil : lista) {
							String hasila = hasil.replace("_", " ");
		                    TextComponent message = new TextComponent(ChatColor.GOLD+ "- "+ ChatColor.GREEN+ hasila);
		                    message.setHoverEvent( new HoverEvent(HoverEvent.Action.SHOW_TEXT,
		                     new ComponentBuilder(ChatColor.GREEN+ "Click to get " + hasila + " Book").create()));
		                    message.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND,
		                     "/ac give " + hasil));
		                    // Players get the clickable component; other senders get its legacy
		                    // text without hover or click.
		                    if (sender instanceof Player) {
		                    	player.spigot().sendMessage(message);
		                    } else {
		                    	sender.sendMessage(message.toLegacyText());
		                    }
		                }
						return true;						
					} else {
						sender.sendMessage(ChatColor.GOLD + "[AC] " + ChatColor.WHITE + Message.read("message-nopermission"));
					}
				} else {
					// Any argument after list is rejected.
					sender.sendMessage(ChatColor.GOLD + "[AC] " + ChatColor.WHITE + Message.read("message-invalidcommand"));
				}
				return true;
			}
			if (args[0].equals("help")) {
				for (String teks : help) {
					sender.sendMessage(teks);
				}
				return true;
			} else if (args[0].equals("update")) {
				// Main.goUpdate runs only for ac.admin holders and only after Main.checkUpdate
				// reports true.
				if (!sender.hasPermission("ac.admin")) {
					sender.sendMessage(ChatColor.GOLD + "[AC] " + ChatColor.WHITE + Message.read("message-nopermission"));
				} else if (Main.checkUpdate()) {
					sender.sendMessage(ChatColor.GOLD + "[AC] " + ChatColor.WHITE + "Downloading new version of Allure Enchants...");
					Main.goUpdate();
				} else {
					sender.sendMessage(ChatColor.GOLD + "[AC] " + ChatColor.WHITE + "Your Allure Enchants already at New Version !");
				}
				return true;
			} else {
				// Any unknown subcommand shows the configured help message.
				String msg = Message.read("message-helpcommand");
				sender.sendMessage(ChatColor.GOLD + "[AC] " + ChatColor.WHITE + msg);
				return true;
			}
		}
		return true;

	}

	@Override
	public List<String> onTabComplete(CommandSender sender, Command cmd, String label, String[] args) {
		// Only the second argument of give is completed, with EnchantList names sorted
		// case-insensitively (Frost, axe_slam becomes axe_slam, Frost); every other position
		// returns null, which lets Bukkit offer online player names.
		if (args.length == 2) {
			if (args[0].equals("give")) {

			List<String> lista = con.getStringList("EnchantList");
			lista.sort(String::compareToIgnoreCase);
			return lista;
		}
		
		} return null;

	}public static boolean isInt(Object s) {

	    // The value is cast to String and accepted whenever Integer.parseInt succeeds, so a sign
	    // such as -1 or +5 passes; only NumberFormatException is caught.
	    try { 

	        Integer.parseInt((String) s); 

	    } catch(NumberFormatException nfe) { 

	        return false; 

	    } 

	    return true; 

	}
	

}
