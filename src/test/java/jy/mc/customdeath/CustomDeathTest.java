/*
 * Drives the plugin end to end through StandInServer: each test writes config.yml, enables the
 * plugin with start, and feeds join, kill and /customdeath lines through run. Log text is caught
 * by a filter on the CustomDeath logger, and chat and kill summaries by redirecting System.out.
 */
package jy.mc.customdeath;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;
import java.util.logging.Logger;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.standin.StandInServer;

public class CustomDeathTest {
	
	private static final Logger LOGGER = Logger.getLogger("CustomDeath");
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private StandInServer server;
	
	// Enables the plugin on a new stand-in server and returns what it logged.
	private String start(boolean vault) throws Exception {
		// CDPlugin.econ is static, so clearing it keeps an economy from an earlier server in this
		// JVM out of the new one.
		jy.mc.customdeath.main.CDPlugin.econ = null;
		StringBuilder log = new StringBuilder();
		// append never returns null, so the filter always answers false: each message is recorded
		// in log but none is printed.
		LOGGER.setFilter(record -> log.append(record.getMessage()) == null);
		server = new StandInServer(tmp.getRoot(), vault);
		return log.toString();
	}
	
	private String run(String... lines) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer));
		for(String line : lines){
			server.handle(line);
		}
		System.setOut(out);
		return buffer.toString();
	}
	
	private void write(String yaml) throws IOException {
		File config = new File(tmp.getRoot(), "CustomDeath/config.yml");
		config.getParentFile().mkdirs();
		// For example, write("death_msg: one") yields customdeath: {death_msg: one}.
		Files.write(config.toPath(), ("customdeath: {" + yaml + "}").getBytes());
	}
	
	// The default config has use_econ true; an existing file must not be overwritten.
	@Test
	public void start() throws Exception {
		assertTrue(start(true).contains("Economy enabled!"));
		write("economy: {use_econ: false}");
		assertTrue(start(true).contains("Economy is disabled!"));
		assertTrue(start(false).contains("No Vault"));
		assertTrue(run("console /customdeath").contains("Please specify"));
	}
	
	@Test
	public void dispatch() throws Exception {
		start(true);
		String out = run("join Bob 0", "join Ann 0 customdeath.cmd.base", "Bob /customdeath help", "Ann /customdeath",
				"Ann /customdeath nope", "Ann /customdeath help x", "Ann /customdeath RELOAD");
		// Bob lacks customdeath.cmd.base; Ann sends no subcommand, an unknown one, help plus one
		// extra word (limit 1), and uppercase RELOAD, which still runs.
		assertTrue(out, out.matches("\\[Bob] .cYou don't have permission.*\n\\[Ann] .cPlease specify.*\n"
				+ "\\[Ann] .cThat command does not exist.*\n.*maximum of .a1.*\n\\[Ann] .aConfiguration reloaded!\n"));
	}
	
	@Test
	public void help() throws Exception {
		start(true);
		assertEquals("[console] \u00A7bCommands and Help\n\u00A7a/customdeath reload - Reloads the config\n\n",
				run("console /customdeath help"));
	}
	
	@Test
	public void reload() throws Exception {
		write("death_msg: one");
		start(true);
		run("join A 0", "join B 0");
		write("death_msg: two");
		// The plugin keeps its loaded config until reload, so this kill still shows one.
		assertTrue(run("kill A B").contains("[A] one"));
		assertTrue(run("console /customdeath reload", "kill A B").contains("[A] two"));
	}
	
	@Test
	public void deathMessage() throws Exception {
		write("death_msg: '&aGot &lyou'");
		start(true);
		// Only the victim is messaged, and a death without a killer sends nothing.
		assertEquals("[A] \u00A7aGot \u00A7lyou\nA drops [], balance 0.0\nB drops [], balance 0.0\n",
				run("join A 0", "join B 0", "kill A B", "kill B"));
	}
	
	@Test
	public void headDrop() throws Exception {
		write("death_msg: x, head_drop_chance: 100, head_drop_chance*: 100");
		start(true);
		String out = run("join A 0", "join B 0 customdeath.action.hdc*", "join C 0", "kill A B", "kill A C");
		// A killed by B, who holds hdc*, drops a skull owned by A; killed by C, who has no
		// permissions, A drops nothing.
		assertTrue(out.endsWith("[SKULL_ITEM:3 x1 owned by A], balance 0.0\n[A] x\nA drops [], balance 0.0\n"));
		write("death_msg: x, head_drop_chance: 100, head_drop_chance*: 0");
		assertTrue(run("console /customdeath reload", "join B 0 customdeath.action.hdc* customdeath.action.hdc", "kill A B")
				.contains("SKULL_ITEM"));
	}
	
	@Test
	public void money() throws Exception {
		write("death_msg: x, economy: {use_econ: true, money_taken: 10, money_taken*: 500}");
		start(true);
		String out = run("join A 100 customdeath.action.losemoney", "join S 100 customdeath.action.losemoney*",
				"join K 0", "kill A K", "kill S K");
		// A loses 10 of 100; S's 500 exceeds its 100, so the withdrawal fails, an error is
		// reported and S keeps 100.
		assertTrue(out.matches("(?s).*balance 90.0\n.*An error has occured.*\nInsufficient funds.*balance 100.0\n"));
		write("death_msg: x, economy: {use_econ: true, use%_on_death: true, money%_taken*: 20}");
		// 20% of S's 100 leaves 80.
		assertTrue(run("console /customdeath reload", "kill S K").endsWith("balance 80.0\n"));
		write("death_msg: x, economy: {money_taken: 10}");
		// With use_econ absent nothing is taken, so A keeps the 90 left from the first kill.
		assertTrue(run("console /customdeath reload", "kill A K").endsWith("balance 90.0\n"));
		write("death_msg: x, economy: {use_econ: true}");
		start(false);
		assertTrue(run("join A 1 customdeath.action.losemoney", "join K 0", "kill A K").startsWith("[A] x"));
	}
}
