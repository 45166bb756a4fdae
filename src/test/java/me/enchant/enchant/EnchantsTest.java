package me.enchant.enchant;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import me.enchant.Game;

/** Each enchant's effect, on an item enchanted through the book menu. */
class EnchantsTest {
	@TempDir
	Path dir;

	/**
	 * Counts the matches of line in out. Split with limit -1 keeps the empty piece after a final
	 * match, so "x a x" split on x gives three pieces and a count of two. Line is a regex, so its
	 * dots match any character.
	 */
	static int count(String out, String line) {
		return out.split(line, -1).length - 1;
	}

	@Test
	void beheadDropsTheVictimsSkull() throws Exception {
		Game game = new Game(dir);
		game.armed("Steve", "IRON_AXE", "Behead");
		game.config().set("Behead.Chance.1", 100);
		// A hit of 19 leaves Alex at 1 health and drops nothing. The next hit of 5 kills him, and
		// only that death drops a skull that is named and owned after him.
		String out = game.run("join Alex", "attack Steve Alex 19");
		assertFalse(out.contains("SKULL_ITEM"), out);
		out = game.run("attack Steve Alex 5");
		assertTrue(out.contains("Alex died"), out);
		assertTrue(out.contains("world drop: SKULL_ITEM x1 'Alex's Skull' [Name: Alex] owner Alex"), out);
	}

	@Test
	void dodgeCancelsTheHit() throws Exception {
		Game game = new Game(dir);
		game.armed("Alex", "DIAMOND_CHESTPLATE", "Dodge");
		game.config().set("Dodge.Chance.1", 100);
		// Wear moves the chestplate from slot 0 into the armor, and the cancelled hit prints no
		// health line for Alex.
		String out = game.run("wear Alex 0", "join Steve", "attack Steve Alex 5");
		assertFalse(out.contains("Alex health"), out);
		assertTrue(out.contains("Steve chat: [AC] Alex dodged your attack !"), out);
		assertTrue(out.contains("Alex chat: [AC] You dodged the attack of Steve !"), out);
	}

	@Test
	void electricAddsDamageThenShocksSixTimes() throws Exception {
		Game game = new Game(dir);
		game.armed("Steve", "IRON_AXE", "Electric");
		game.config().set("Electric.Chance.1", 100);
		// A hit of 2 leaves Alex at 15, not 18, so the enchant adds 3 damage.
		String out = game.run("join Alex", "attack Steve Alex 2", "tick 101");
		assertTrue(out.contains("Alex health: 15.0"), out);
		assertEquals(6 * 9 + 1, count(out, "Alex health: 15.0"), out);
		// After 200 more ticks the count is still 55, so no further line at 15.0 follows tick 101.
		assertEquals(6 * 9 + 1, count(game.run("tick 200") + out, "Alex health: 15.0"));
	}

	@Test
	void firstStrikeMultipliesOnceUntilTheCooldownEnds() throws Exception {
		Game game = new Game(dir);
		game.armed("Steve", "IRON_SWORD", "First_Strike");
		game.config().set("FirstStrike.Cooldown.1", 1);
		// The zombie takes a plain 4 (20 to 16) before Allow-Mob is set true. The first hit on
		// Alex is 4 × 1.5 = 6 (20 to 14), and the second, inside the one-second cooldown, is a
		// plain 4 (14 to 10). The cooldown runs on wall-clock time, hence the sleep; after it the
		// zombie takes 6 (16 to 10).
		String out = game.run("join Alex", "spawn Zombie", "attack Steve Zombie 4", "attack Steve Alex 4",
				"attack Steve Alex 4");
		assertTrue(out.contains("Zombie health: 16.0"), out);
		assertTrue(out.contains("Steve chat: [AC] Your damage is multiplied by 1.5 !"), out);
		assertTrue(out.contains("Alex health: 14.0\n"), out);
		assertTrue(out.contains("Alex health: 10.0\n"), out);
		Thread.sleep(1100);
		game.config().set("FirstStrike.Allow-Mob", true);
		assertTrue(game.run("attack Steve Zombie 4").contains("Zombie health: 10.0"));
	}

	@Test
	void frozenTurnsWaterToIceThatCannotBeBroken() throws Exception {
		Game game = new Game(dir);
		game.armed("Steve", "DIAMOND_BOOTS", "Frozen");
		// Steve stands above 0 63 0. The still water there and the flowing water at 1 63 -2 turn
		// to packed ice, while the water at 3 63 0 stays as it is. The ice cannot be broken, is
		// still there after 99 ticks, and turns back into still water on tick 100.
		String out = game.run("wear Steve 0", "setblock 0 63 0 STATIONARY_WATER", "setblock 1 63 -2 WATER",
				"setblock 3 63 0 WATER", "move Steve 0.5 64 0.5", "block 0 63 0", "block 1 63 -2", "block 3 63 0",
				"break Steve 0 63 0", "block 0 63 0", "tick 99", "block 0 63 0", "tick", "block 0 63 0");
		assertTrue(out.startsWith("block 0 63 0: PACKED_ICE\nblock 1 63 -2: PACKED_ICE\nblock 3 63 0: WATER\n"
				+ "Steve cannot break PACKED_ICE\nblock 0 63 0: PACKED_ICE\nblock 0 63 0: PACKED_ICE\n"), out);
		assertTrue(out.endsWith("block 0 63 0: STATIONARY_WATER\n"), out);
	}

	@Test
	void iceArmorSlowsTheAttacker() throws Exception {
		Game game = new Game(dir);
		game.armed("Alex", "IRON_CHESTPLATE", "Ice_Armor");
		String out = game.run("wear Alex 0", "join Steve", "attack Steve Alex");
		assertTrue(out.contains("Steve potion: SLOW 60 0"), out);
		assertTrue(out.contains("Steve chat: [AC] Alex's Ice Armor slows you down !"), out);
	}

	@Test
	void iceAspectEncasesTheTargetUntilTheTaskEnds() throws Exception {
		Game game = new Game(dir);
		game.armed("Steve", "IRON_SWORD", "Ice_Aspect");
		game.config().set("IceAspect.Chance.1", 100);
		// One tick after the hit, ice stands at 0 65 0 and 1 64 0 and Alex cannot move. By 71
		// ticks after the hit he can move again.
		String out = game.run("join Alex", "attack Steve Alex", "tick", "block 0 65 0", "block 1 64 0",
				"move Alex 5 64 5", "tick 50");
		assertTrue(out.contains("Alex potion: SLOW 60 0"), out);
		assertTrue(out.contains("Alex title: You are frozen !"), out);
		assertTrue(out.contains("Alex actionbar: [") && out.contains("] 0%"), out);
		assertTrue(out.contains("block 0 65 0: ICE"), out);
		assertTrue(out.contains("block 1 64 0: ICE"), out);
		assertTrue(out.contains("Alex cannot move"), out);
		assertFalse(out.contains("Alex health: 18.0"), out);
		assertFalse(game.run("tick 20", "move Alex 5 64 5").contains("cannot move"));
	}

	@Test
	void leechArrowPoisons() throws Exception {
		Game game = new Game(dir);
		game.armed("Steve", "BOW", "Leech");
		game.config().set("Leech.Chance.1", 100);
		String out = game.run("give Steve ARROW 5", "join Alex", "shoot Steve 1 Alex", "tick 3");
		assertTrue(out.contains("Alex potion: POISON 60 0"), out);
		assertFalse(out.contains("COLOURED_DUST"), out);
	}

	@Test
	void lifestealHealsUpToMaxHealth() throws Exception {
		Game game = new Game(dir);
		game.armed("Steve", "IRON_SWORD", "Lifesteal");
		game.config().set("Lifesteal.Steal.1", 50);
		// Alex's hit takes Steve from 20 to 16, and hitting the zombie heals nothing, so 16.0
		// appears only once. Half of 4 heals 2 (16 to 18). Half of 10 would reach 23 but is capped
		// at 20, while Alex goes from 16 to 6.
		String out = game.run("join Alex", "spawn Zombie", "attack Alex Steve 4", "attack Steve Zombie 4",
				"attack Steve Alex 4", "attack Steve Alex 10");
		assertEquals(1, count(out, "Steve health: 16.0"), out);
		assertTrue(out.contains("Steve chat: [AC] You stole 50% of your damage as health !"), out);
		assertTrue(out.contains("Steve health: 18.0\nAlex health: 16.0"), out);
		assertTrue(out.endsWith("Steve health: 20.0\nAlex health: 6.0\n"), out);
	}

	@Test
	void magicPushThrowsTheSprinterAfterTheWait() throws Exception {
		Game game = new Game(dir);
		game.armed("Steve", "IRON_BOOTS", "Magic_Push");
		game.config().set("MagicPush.Cooldown", 0);
		// A cooldown of 0 lets the second sprint start at once. Forty ticks of sprinting show a
		// partial bar at 65% with no push yet. Twenty more ticks bring the sound and the push, and
		// stopping early fails the progress.
		String out = game.run("wear Steve 0", "sprint Steve on", "tick 40");
		assertTrue(out.contains("Steve actionbar: [" + "\u2588\u2588\u2588\u2588\u2588\u2588"), out);
		assertTrue(out.contains("] 65%"), out);
		assertFalse(out.contains("velocity"), out);
		out = game.run("tick 20");
		assertTrue(out.contains("Steve sound: minecraft:entity.experience_orb.pickup"), out);
		assertTrue(out.contains("Steve velocity: ") && out.contains("0.00 2.00\n"), out);
		out = game.run("sprint Steve off", "sprint Steve on", "tick", "sprint Steve off", "tick 20");
		assertTrue(out.contains("Steve actionbar: Magic Push Progress Failed"), out);
	}

	@Test
	void spiderWebsTheVictimThenRestoresTheBlock() throws Exception {
		Game game = new Game(dir);
		game.armed("Steve", "IRON_SWORD", "Spider");
		game.config().set("Spider.Chance.1", 100);
		// Two hits put a web at 0 64 0 in place of the dirt, and 100 ticks later the dirt is back.
		String out = game.run("join Alex", "setblock 0 64 0 DIRT", "attack Steve Alex", "attack Steve Alex",
				"block 0 64 0", "tick 100", "block 0 64 0");
		assertTrue(out.endsWith("block 0 64 0: WEB\nblock 0 64 0: DIRT\n"), out);
	}

	@Test
	void tripleArrowsShootsThreeThenWaitsForTheDelay() throws Exception {
		Game game = new Game(dir);
		game.armed("Steve", "BOW", "Triple_Arrows");
		// Four arrows leave one after a single shot, so a shot uses three. The side arrow fits a
		// speed of 2.5 along Z turned by -10 degrees in VectorUtil's formula: x = 2.5 × sin(-10°)
		// ≈ -0.43, z = 2.5 × cos(10°) ≈ 2.46. The shot right after it is a single arrow that
		// lands.
		String out = game.run("give Steve ARROW 4", "shoot Steve", "inv Steve");
		assertEquals(3, count(out, "world spawn: Arrow"), out);
		assertTrue(out.contains("Arrow velocity: -0.43 0.00 2.46"), out);
		assertTrue(out.contains("Steve slot 1: ARROW x1"), out);
		out = game.run("shoot Steve", "inv Steve");
		assertTrue(out.contains("Arrow lands"), out);
		assertFalse(out.contains("ARROW x"), out);
	}

	@Test
	void worldGuardRegionStopsFightsAndFreezing() throws Exception {
		Files.createDirectories(dir.resolve("plugins/WorldGuard"));
		Files.write(dir.resolve("plugins/WorldGuard/regions.yml"), ("arena:\n  world: world\n  min: [-10, 0, -10]\n"
				+ "  max: [10, 255, 10]\n  pvp: deny\n  members: [Steve]\n").getBytes(StandardCharsets.UTF_8));
		Game game = new Game(dir);
		game.armed("Steve", "IRON_AXE", "Electric");
		game.armed("Alex", "DIAMOND_BOOTS", "Frozen");
		game.config().set("Electric.Chance.1", 100);
		// The region spans -10 to 10 on X and Z. Inside it the boots leave the water as it is and
		// Steve's hit of 2 deals only 2. From 20 64 20, outside the region, the same hit deals 5,
		// though Alex is still inside.
		String out = game.run("wear Alex 0", "setblock 0 63 0 WATER", "move Alex 0.5 64 0.5", "block 0 63 0",
				"attack Steve Alex 2", "move Steve 20 64 20", "attack Steve Alex 2");
		assertTrue(out.contains("block 0 63 0: WATER"), out);
		assertTrue(out.contains("Alex health: 18.0\nAlex health: 13.0"), out);
	}
}
