// Stand-in: the server's start and console. Started in a server folder, it loads the jars in
// plugins/, enables them, then reads one line at a time from standard input (see the README).
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerToggleSprintEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Console {
	static final String[] ARMOR = { "_BOOTS", "_LEGGINGS", "_CHESTPLATE", "_HELMET" };
	final Server server;

	public Console(Server server) {
		this.server = server;
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		File plugins = server.getPluginsFolder();
		plugins.mkdirs();
		List<URL> jars = new ArrayList<>();
		File[] files = plugins.listFiles((dir, name) -> name.endsWith(".jar"));
		Arrays.sort(files);
		for (File jar : files) {
			File update = new File(server.getUpdateFolderFile(), jar.getName());
			if (update.isFile())
				Files.move(update.toPath(), jar.toPath(), StandardCopyOption.REPLACE_EXISTING);
			jars.add(jar.toURI().toURL());
		}
		server.start(jars);
		Console console = new Console(server);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");)
			console.run(line);
		server.stop();
	}

	/** Runs one console line; a failure is printed and the server goes on. */
	public void run(String line) {
		String[] a = line.trim().split(" +");
		try {
			switch (a[0]) {
			case "":
				break;
			case "join":
				Player joined = new Player(a[1], new Location(server.world, 0.5, 64, 0.5));
				server.players.put(a[1], joined);
				joined.setOp(server.operators.contains(a[1]));
				server.pluginManager.callEvent(new PlayerJoinEvent(joined));
				Server.log(a[1] + " joined the game");
				break;
			case "op":
				server.operators.add(a[1]);
				if (server.getPlayer(a[1]) != null)
					server.getPlayer(a[1]).setOp(true);
				break;
			case "tab":
				String[] args = Arrays.copyOfRange(a, 3, a.length + 1);
				args[args.length - 1] = "";
				Server.log(a[1] + " tab: " + server.getPluginCommand(a[2]).tabComplete(player(a[1]), a[2], args));
				break;
			case "give":
				player(a[1]).getInventory().addItem(new ItemStack(Material.valueOf(a[2]), a.length > 3 ? Integer.parseInt(a[3]) : 1));
				break;
			case "hold":
				player(a[1]).getInventory().setHeldItemSlot(Integer.parseInt(a[2]));
				break;
			case "wear":
				wear(player(a[1]).getInventory(), Integer.parseInt(a[2]));
				break;
			case "rightclick":
				// Always a right click in air with no block here, unlike a server, where clicking
				// a block gives RIGHT_CLICK_BLOCK.
				server.pluginManager.callEvent(new PlayerInteractEvent(player(a[1]), Action.RIGHT_CLICK_AIR));
				break;
			case "click":
				click(player(a[1]), Integer.parseInt(a[2]));
				break;
			case "spawn":
				server.mobs.put(a[1], new LivingEntity(a[1], new Location(server.world, 2.5, 64, 0.5)));
				Server.log("world spawn: " + a[1]);
				break;
			case "attack":
				Entity attacker = entity(a[1]);
				// The damage is the typed number, or 1, whatever the attacker holds, unlike a
				// server, which works it out from the weapon.
				hit(attacker, (LivingEntity) entity(a[2]), a.length > 3 ? Double.parseDouble(a[3]) : 1, DamageCause.ENTITY_ATTACK, attacker);
				break;
			case "shoot":
				shoot(player(a[1]), a.length > 2 ? Float.parseFloat(a[2]) : 1, a.length > 3 ? (LivingEntity) entity(a[3]) : null);
				break;
			case "move":
				Player mover = player(a[1]);
				Location to = new Location(server.world, Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]),
						mover.getLocation().getYaw(), 0);
				if (server.pluginManager.callEvent(new PlayerMoveEvent(mover)).isCancelled())
					Server.log(a[1] + " cannot move");
				else
					mover.teleport(to);
				break;
			case "sprint":
				boolean on = a[2].equals("on");
				if (!server.pluginManager.callEvent(new PlayerToggleSprintEvent(player(a[1]))).isCancelled())
					player(a[1]).setSprinting(on);
				break;
			case "break":
				Block broken = block(a, 2);
				if (server.pluginManager.callEvent(new BlockBreakEvent(broken)).isCancelled())
					Server.log(a[1] + " cannot break " + broken.getType());
				else
					broken.setType(Material.AIR);
				break;
			case "setblock":
				block(a, 1).setType(Material.valueOf(a[4]));
				break;
			case "block":
				Server.log("block " + a[1] + " " + a[2] + " " + a[3] + ": " + block(a, 1).getType());
				break;
			case "inv":
				inventory(player(a[1]));
				break;
			case "tick":
				for (int n = a.length > 1 ? Integer.parseInt(a[1]) : 1; n > 0; n--)
					server.tick();
				break;
			case "stop":
				server.stop();
				break;
			default:
				if (a[0].endsWith(":") && line.contains("/"))
					server.dispatchCommand(player(a[0].substring(0, a[0].length() - 1)), line.substring(line.indexOf('/') + 1));
				else
					server.dispatchCommand(server.console, line);
			}
		} catch (RuntimeException e) {
			System.out.println("Error in '" + line + "': " + e);
			e.printStackTrace();
		}
	}

	Player player(String name) {
		if (server.getPlayer(name) == null)
			throw new IllegalArgumentException("no player " + name);
		return server.getPlayer(name);
	}

	Entity entity(String name) {
		return server.mobs.containsKey(name) ? server.mobs.get(name) : player(name);
	}

	Block block(String[] a, int from) {
		return server.world.getBlockAt(Integer.parseInt(a[from]), Integer.parseInt(a[from + 1]), Integer.parseInt(a[from + 2]));
	}

	void wear(PlayerInventory inventory, int slot) {
		ItemStack item = inventory.getItem(slot);
		for (int i = 0; i < ARMOR.length; i++)
			if (item != null && item.getType().name().endsWith(ARMOR[i])) {
				inventory.getArmorContents()[i] = item;
				inventory.setItem(slot, null);
			}
	}

	/** Slots below the open inventory's size are its own; the player's slots follow. */
	void click(Player player, int slot) {
		Inventory top = player.getOpenInventory();
		if (top == null)
			throw new IllegalStateException(player.getName() + " has no inventory open");
		Inventory clicked = slot < top.getSize() ? top : player.getInventory();
		int index = slot < top.getSize() ? slot : slot - top.getSize();
		// Nothing moves after the event, even when it is not cancelled, unlike a server, where an
		// uncancelled click picks the item up.
		server.pluginManager.callEvent(new InventoryClickEvent(player, top, clicked, clicked.getItem(index)));
	}

	void hit(Entity damager, LivingEntity victim, double damage, DamageCause cause, Entity source) {
		EntityDamageByEntityEvent event = server.pluginManager.callEvent(new EntityDamageByEntityEvent(damager, victim, cause, damage));
		if (!event.isCancelled())
			victim.damage(event.getDamage(), source);
	}

	void shoot(Player player, float force, LivingEntity target) {
		Arrow arrow = new Arrow(player.getLocation().add(0, 1.5, 0));
		arrow.setShooter(player);
		if (server.pluginManager.callEvent(new EntityShootBowEvent(player, player.getItemInHand(), arrow, force)).isCancelled())
			return;
		// Only creative mode keeps the arrow here; in Minecraft an Infinity bow keeps a plain
		// arrow too.
		if (player.getGameMode() != GameMode.CREATIVE)
			for (ItemStack item : player.getInventory())
				if (item != null && item.getType() == Material.ARROW) {
					item.setAmount(item.getAmount() - 1);
					if (item.getAmount() == 0)
						player.getInventory().remove(item);
					break;
				}
		if (target != null) {
			// An arrow hit always deals 1, whatever the force, while a server's arrow damage grows
			// with the arrow's speed.
			hit(arrow, target, 1, DamageCause.PROJECTILE, player);
			arrow.remove();
		} else {
			Server.log("Arrow lands");
			arrow.setOnGround(true);
		}
	}

	void inventory(Player player) {
		PlayerInventory inventory = player.getInventory();
		Server.log(player.getName() + " holds slot " + inventory.getHeldItemSlot());
		for (int i = 0; i < inventory.getSize(); i++)
			if (inventory.getItem(i) != null)
				Server.log(player.getName() + " slot " + i + ": " + inventory.getItem(i));
		for (int i = 0; i < ARMOR.length; i++)
			if (inventory.getArmorContents()[i] != null)
				Server.log(player.getName() + " " + ARMOR[i].substring(1).toLowerCase() + ": " + inventory.getArmorContents()[i]);
	}
}
