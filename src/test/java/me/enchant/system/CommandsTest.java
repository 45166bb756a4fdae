package me.enchant.system;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.sun.net.httpserver.HttpServer;

import me.enchant.Game;

class CommandsTest {
	@TempDir
	Path dir;

	@Test
	void startWritesTheFilesAndEditedMessagesShow() throws Exception {
		Game game = new Game(dir);
		assertTrue(game.server.getPluginManager().isPluginEnabled("Enchant"));
		Path data = dir.resolve("plugins/Enchant");
		for (String file : new String[] { "config.yml", "list.yml", "messages.yml" })
			assertTrue(Files.isRegularFile(data.resolve(file)), file);
		// Starting a new Game on the same folder makes the plugin read the edited messages.yml at
		// start. Sharpness is not a custom enchant, so it draws the edited error.
		game.server.stop();
		Path messages = data.resolve("messages.yml");
		Files.write(messages, new String(Files.readAllBytes(messages), StandardCharsets.UTF_8)
				.replace("Invalid Command !", "No such enchant").getBytes(StandardCharsets.UTF_8));
		String out = new Game(dir).run("join Steve", "op Steve", "Steve: /ac give Sharpness 1");
		assertTrue(out.contains("Steve chat: [AC] No such enchant"), out);
	}

	@Test
	void helpHintAndCommandList() throws Exception {
		String out = new Game(dir).run("join Steve", "Steve: /ac", "Steve: /ac help");
		assertTrue(out.contains("Steve chat: [AC] Type /ac help to see command list !"), out);
		assertTrue(out.contains("Steve chat: - /ac give <Enchant> <Level>"), out);
		assertTrue(out.contains("Steve chat: - /ac list"), out);
	}

	@Test
	void operatorGetsABookAndItsErrors() throws Exception {
		Game game = new Game(dir);
		String out = game.run("join Steve", "op Steve", "Steve: /ac give Behead 2", "inv Steve");
		assertTrue(out.contains("Steve chat: [AC] You got Behead book"), out);
		assertTrue(out.contains("Steve slot 0: ENCHANTED_BOOK x1 'Custom Enchant' [Behead II, Type: Axe]"), out);
		// Enchant names match without regard to case.
		out = game.run("Steve: /ac give behead 1", "inv Steve");
		assertTrue(out.contains("Steve slot 1: ENCHANTED_BOOK x1 'Custom Enchant' [Behead I, Type: Axe]"), out);
		// Steve already holds two books. 2304 stone is 36 stacks of 64, more than his free slots
		// take, so the next book finds no room. Alex is not an operator and gets nothing.
		out = game.run("Steve: /ac give Behead two", "give Steve STONE 2304", "Steve: /ac give Behead 1",
				"join Alex", "Alex: /ac give Behead 1", "inv Alex");
		assertTrue(out.contains("Steve chat: [AC] Amount must be number !"), out);
		assertTrue(out.contains("Steve chat: [AC] Your inventory is full !"), out);
		assertTrue(out.contains("Alex chat: [AC] You dont have permission !"), out);
		assertFalse(out.contains("Alex slot"), out);
	}

	@Test
	void consoleGivesABookAndIsAnswered() throws Exception {
		// From the console, the target player comes first.
		String out = new Game(dir).run("join Steve", "ac give Steve Behead 2", "inv Steve");
		assertTrue(out.contains("You give Steve a Behead book"), out);
		assertTrue(out.contains("Steve slot 0: ENCHANTED_BOOK x1 'Custom Enchant' [Behead II, Type: Axe]"), out);
		out = new Game(dir).run("join Steve", "Steve: /ac help", "ac", "ac help", "ac list");
		assertTrue(out.contains("CONSOLE: [AC] Type /ac help to see command list !"), out);
		assertTrue(out.contains("CONSOLE: - /ac list"), out);
		assertTrue(out.contains("CONSOLE: - Triple Arrows"), out);
		// Only Steve's own /ac help writes to his chat, as three lines; the console's lines are
		// answered on the console.
		assertEquals(3, out.split("Steve chat", -1).length - 1, out);
	}

	@Test
	void operatorGivesAnotherPlayerABookWhenItHasRoom() throws Exception {
		Game game = new Game(dir);
		String out = game.run("join Steve", "op Steve", "join Alex", "Steve: /ac give Alex Behead 2", "inv Alex");
		assertTrue(out.contains("Steve chat: [AC] You give Alex a Behead book"), out);
		assertTrue(out.contains("Alex slot 0: ENCHANTED_BOOK x1 'Custom Enchant' [Behead II, Type: Axe]"), out);
		// 2240 stone is 35 stacks of 64, which fills every slot beside Alex's book. The
		// full-inventory reply goes to Steve, the sender, and neither command adds a book,
		// including the one without a level.
		out = game.run("give Alex STONE 2240", "Steve: /ac give Alex Behead 2", "Steve: /ac give Alex Behead", "inv Alex");
		assertTrue(out.contains("Steve chat: [AC] Your inventory is full !"), out);
		assertEquals(1, out.split("ENCHANTED_BOOK", -1).length - 1, out);
	}

	@Test
	void listShowsEveryEnchantAndItsClickGivesTheBook() throws Exception {
		Game game = new Game(dir);
		String out = game.run("join Steve", "op Steve", "Steve: /ac list");
		// Each list line names the enchant and carries a click that runs its give command.
		Matcher click = Pattern.compile("Steve chat: - (.+) \\[click: (.+)\\]").matcher(out);
		int lines = 0;
		while (click.find())
			lines++;
		assertEquals(12, lines, out);
		assertTrue(out.contains("Steve chat: - First Strike [click: /ac give First_Strike]"), out);
		// A give without a level gives level I.
		out = game.run("Steve: /ac give Ice_Armor", "inv Steve");
		assertTrue(out.contains("Steve slot 0: ENCHANTED_BOOK x1 'Custom Enchant' [Ice Armor I, Type: Chestplate]"), out);
	}

	@Test
	void tabCompletesTheEnchantNamesSorted() throws Exception {
		// The trailing empty word asks for the enchant names, which come back in alphabetical
		// order.
		String out = new Game(dir).run("join Steve", "tab Steve ac give");
		assertTrue(out.contains("Steve tab: [Behead, Dodge, Electric, First_Strike, Frozen, Ice_Armor, Ice_Aspect, "
				+ "Leech, Lifesteal, Magic_Push, Spider, Triple_Arrows]"), out);
	}

	@Test
	void updateDownloadsANewerVersionAndOperatorsAreToldOnJoin() throws Exception {
		// A one-element array lets the handler lambda read a version that the test changes later.
		String[] version = { "1.1" };
		// Port 0 takes any free port, which is read back below.
		HttpServer site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		site.createContext("/", exchange -> {
			// Paths ending in .txt get the version line; every other path gets the jar body.
			byte[] body = (exchange.getRequestURI().getPath().endsWith(".txt") ? version[0] + "\n" : "new jar")
					.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		site.start();
		Game game = new Game(dir);
		String url = "http://127.0.0.1:" + site.getAddress().getPort() + "/enchant/";
		game.config().set("Update.Version-URL", url + "version.txt");
		game.config().set("Update.Download-URL", url + "Enchant.jar");
		// Steve is made an operator before he joins, so he is told of the new version on join.
		// Alex is not an operator and hears nothing. Steve's /ac update then downloads the jar.
		String out = game.run("op Steve", "join Steve", "join Alex", "Steve: /ac update");
		assertTrue(out.contains("Steve chat: [AC] New version of Allure Enchants is Avaible !"), out);
		assertTrue(out.contains("Steve chat: [AC] Type /ac update to update plugin !"), out);
		assertFalse(out.contains("Alex chat"), out);
		assertTrue(out.contains("Steve chat: [AC] Downloading new version of Allure Enchants..."), out);
		// Loaded from its class folder in tests, the plugin's file is named "classes".
		Path update = dir.resolve("plugins/update/classes");
		assertEquals("new jar", new String(Files.readAllBytes(update), StandardCharsets.UTF_8));
		Files.delete(update);
		// Without permission, Alex's update writes nothing, so the deleted file stays gone.
		out = game.run("Alex: /ac update");
		assertTrue(out.contains("Alex chat: [AC] You dont have permission !"), out);
		assertFalse(Files.exists(update));
		// A served 1.0 equals the plugin's version, so /ac update declines, and the operator Bob
		// is not told on join.
		version[0] = "1.0";
		out = game.run("Steve: /ac update", "op Bob", "join Bob");
		assertTrue(out.contains("Steve chat: [AC] Your Allure Enchants already at New Version !"), out);
		assertFalse(out.contains("Bob chat"), out);
		version[0] = "1.1";
		// With the site stopped, no version can be read, so the operator Eve is not told even
		// though 1.1 differs.
		site.stop(0);
		out = game.run("op Eve", "join Eve");
		assertFalse(out.contains("Eve chat"), out);
	}
}
