/*
 * Replaces a bow shot with three arrows for players whose bow carries a Triple Arrows lore line,
 * when the TripleArrows cooldown has expired and the PvP check passes. onShoot takes three arrows
 * from the first inventory stack of plain arrows holding at least three, calls TripleShoot,
 * cancels the normal shot and starts the cooldown. With no such stack the ordinary shot goes
 * ahead.
 */
package me.enchant.enchant;

import me.enchant.main.Main;
import me.enchant.utility.EnchantUtil;
import me.enchant.utility.MetadataUtil;
import me.enchant.utility.RegionUtil;
import me.enchant.utility.VectorUtil;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class TripleArrows  implements Listener {

	/**
	 * The angles are read from the config once, when the listener is built: an Angle of 10 gives
	 * {-10, 0, 10}.
	 */
	int angle1 = 0 - Main.get().getConfig().getInt("TripleArrows.Angle");
	int angle2 = Main.get().getConfig().getInt("TripleArrows.Angle");
	private int[] angles;

	public TripleArrows() {
		this.angles = new int[]{this.angle1, 0, this.angle2};
	}

	public void TripleShoot(Player player, Location loc, Vector direction, double speed) {
		direction.normalize();

		loc.add(0.0D, 1.5D, 0.0D);

		Vector dirY = new Location(loc.getWorld(), 0.0D, 0.0D, 0.0D, loc.getYaw(), 0.0F).getDirection()
				.normalize();

		for (int angle : this.angles) {
			Vector vec;
			if (angle != 0) {
				vec = VectorUtil.rotateYAxis(dirY, angle);
				// Subtracting dirY leaves the horizontal offset between the rotated and straight
				// yaw directions; adding it to the aim direction turns that arrow sideways.
				vec.multiply(Math.sqrt(vec.getX() * vec.getX() + vec.getZ() * vec.getZ())).subtract(dirY);
				vec = direction.clone().add(vec).normalize();
			} else {
				vec = direction.clone();
			}

			Arrow arrow = loc.getWorld().spawn(loc, Arrow.class);
			arrow.setShooter(player);
			arrow.setVelocity(vec.clone().multiply(speed));
		}
	}
	@EventHandler
	public void onShoot(EntityShootBowEvent event) {
		if (event.getEntity() instanceof Player) {
			if ((event.getBow() != null) && (event.getBow().getItemMeta().hasLore())) {
					if (EnchantUtil.has(event.getBow(), "Triple Arrows")) {
						ItemStack bow = event.getBow();
						if(MetadataUtil.isExpired(((Player) event.getEntity()), "TripleArrows")) {
							if (Main.get().WorldGuard == null ? true : RegionUtil.pvpFlag(((Player) event.getEntity()))) {
								for (String lore : bow.getItemMeta().getLore()) {
									if (lore.startsWith(ChatColor.GRAY + "Triple Arrows ")) {
										Player player = (Player) event.getEntity();
										ItemStack[] contents = player.getInventory().getContents();
										for(ItemStack item : contents) {
										if ((item != null) && (item.isSimilar(new ItemStack(Material.ARROW)))) {
												if (item.getAmount() >= 3) {
													int amount = item.getAmount() - 3;
													// Arrows are kept in creative mode, or when the bow
													// has Infinity and TripleArrows.Allow-Infinity is
													// true. Example: a stack of 3 leaves 0 and is
													// removed, and a stack of 10 is set to 7.
													if ((player.getGameMode() != GameMode.CREATIVE) && ((!event.getBow().containsEnchantment(Enchantment.ARROW_INFINITE)) || (!Main.get().getConfig().getBoolean("TripleArrows.Allow-Infinity")))) {
														if (amount <= 0) {
															player.getInventory().remove(item);
														}
														if (amount >= 1) {
															item.setAmount(amount);
														}
													}
													// Speed is the draw force times 2.5; cancelling the
													// event stops the bow's own arrow, so only the three
													// spawned arrows fly.
													TripleShoot(player, player.getLocation(), player.getLocation().getDirection(), event.getForce() * 2.5D);
													event.setCancelled(true);
													MetadataUtil.setCooldown(player, "TripleArrows", Main.get().getConfig().getInt("TripleArrows.Delay"));
													return;
												}
											}
										}
									}
								}
							}
						}
					}
			}
		}
	}
}
