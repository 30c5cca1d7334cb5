/*
 * Runs the plugin end to end on scripted input. Each test saves config.yml and points System.in at
 * lines such as "join NAME PERMISSIONS...", "NAME text" or "NAME /command". Bukkit.main then reads
 * those lines to the end, and the test compares everything printed, where each line a player
 * receives starts with its name in brackets. Setup captures System.out in one buffer, which run
 * clears first, and saves a config that turns the join message off so joins print nothing.
 */
package me.fenvolia.chat;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.SequenceInputStream;
import java.nio.file.Files;

import me.fenvolia.chat.api.ActionbarAPI;

import org.bukkit.Bukkit;
import org.junit.Before;
import org.junit.Test;
import org.yaml.snakeyaml.Yaml;

// Each job through the stand-in server's start, run in target/ on a config.yml written anew.
public class MainTest {

	/**
	 * Relative to the working directory, so it matches the data folder that main builds from
	 * "plugins" and the name in plugin.yml.
	 */
	private static final File CONFIG = new File("plugins/ChatUtils/config.yml");
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	@Before
	public void noJoinMessage() throws IOException{
		// UTF-8 so that the § in the expected strings survives capture whatever the platform
		// charset is.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		save("motd: {use: false}");
	}

	private static void save(String yaml) throws IOException{
		CONFIG.getParentFile().mkdirs();
		Files.write(CONFIG.toPath(), yaml.getBytes(UTF_8));
	}

	private static InputStream lines(String... lines){
		// With no arguments this yields a single empty line, which the server splits into one
		// empty word and ignores.
		return new ByteArrayInputStream(String.join("\n", lines).concat("\n").getBytes(UTF_8));
	}

	// what the players and the console receive while the server reads the input
	private String run(InputStream input) throws Exception{
		out.reset();
		System.setIn(input);
		Bukkit.main(null);
		return out.toString("UTF-8");
	}

	@Test
	public void enableWritesEveryDefault() throws Exception{
		CONFIG.delete();
		run(lines());
		Yaml yaml = new Yaml();
		// Both files are parsed and compared as maps, so key order and dump layout don't matter;
		// the cast makes the call pick assertEquals(Object, Object).
		assertEquals((Object) yaml.load(Main.class.getResourceAsStream("/config.yml")), yaml.load(Files.newInputStream(CONFIG.toPath())));
	}

	@Test
	public void staffAndVipChatToggleAndReachOnlyTheirSeePermission() throws Exception{
		assertEquals("[s] §aYou joined staff chat.\n[s] §c[Staff] §fhello\n[t] §c[Staff] §fhello\n[s] §cYou left staff chat.\n"
			+ "[s] §aYou joined VIP chat.\n[s] §6[VIP] §fhi\n[u] §6[VIP] §fhi\n[s] §cYou left VIP chat.\n",
			run(lines("join s chatutils.sc.see chatutils.vc.see", "join t chatutils.sc.see", "join u chatutils.vc.see",
				"s /staffchat", "s hello", "s /staffchat", "s /vipchat", "s hi", "s /vipchat")));
	}

	@Test
	public void reloadReadsTheEditedConfigAndConsoleCommandsAreIgnored() throws Exception{
		// Adds no bytes: its first read rewrites config.yml and reports end of stream, so onEnable
		// has already loaded the original file and only the reload sees Edited.
		InputStream edit = new InputStream(){
			public int read() throws IOException{
				save("toggle: {staffchat: Edited}");
				return -1;
			}
		};
		// the server reads the edit once it has done "join a"
		assertEquals("[a] §b§lSuccess! §aThe config has been reloaded.\n[console] a has reloaded ChatUtils.\n[a] Edited\n"
			+ "[a] §b§lOops! §aYou did not include any args! Valid args: reload\n[a] §b§lOops! §aYou did not include a valid arg! Valid args: reload\n",
			run(new SequenceInputStream(new SequenceInputStream(lines("join a"), edit),
				lines("console /chatutils reload", "a /chatutils reload", "a /staffchat", "a /chatutils", "a /chatutils x"))));
	}

	@Test
	public void chatFormatsAndActionBarKeepALiteralPercent() throws Exception{
		assertEquals("[a actionbar] §7100% sure\n[b actionbar] §7100% sure\n[a] §7a: §f100% sure\n[b] §7a: §f100% sure\n"
			+ "[a actionbar] §cyo\n[b actionbar] §cyo\n[a] §cb: §fyo\n[b] §cb: §fyo\n",
			run(lines("join a chatutils.default.actionbar", "join b chatutils.staff chatutils.staff.actionbar", "a 100% sure", "b yo")));
	}

	@Test
	public void joinMessageFollowsMotdUse() throws Exception{
		assertEquals("", run(lines("join a")));
		// Without the file the bundled defaults apply, and their motd greets the player.
		CONFIG.delete();
		assertEquals("[a] §aWelcome to the server!\n", run(lines("join a")));
	}

	@Test
	public void sendActionBarKeepsQuotesAndBackslashes() throws Exception{
		run(lines("join a"));
		// The online list outlives main's return, and out still holds only the silent join, so it
		// needs no reset before the assertion.
		ActionbarAPI.sendActionBar(Bukkit.getOnlinePlayers().iterator().next(), "&aSay \"hi\" \\o/");
		assertEquals("[a actionbar] §aSay \"hi\" \\o/\n", out.toString("UTF-8"));
	}
}
