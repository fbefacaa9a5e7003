/*
 * Each test loads the plug-in into a new server with its own plugins folder, types commands
 * through dispatchCommand, and checks what the sender was sent and what config.yml holds. A
 * JVM-wide https handler answers the plug-in's update check during load from two static fields.
 * published is served as the reply, and null fails as an unknown host. A nonzero silentPort sends
 * the check to a local socket that never replies. The handler reads these fields when the
 * connection opens, so start must set them before it loads the plug-in.
 */
package me.zennolio.joincommands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.net.UnknownHostException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.chat.hover.content.Text;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.permissions.Permission;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Loads the plug-in from target/classes on the stand-in server, as a server loads its jar, and
 * types commands as the console or a player would.
 */
class JoinCommandsTest {
	private static final String NO_PERMISSION = "Sorry you dont have permission to use this";
	private static final String NEW_UPDATE = "There is a new update available at www.spigotmc.org/resources/64769/";

	/** What the update address answers on this machine; null when it can't be reached. */
	private static String published;
	/** A local port that takes the update check's connection and never answers; 0 when unused. */
	private static int silentPort;

	static {
		// The JVM lets this factory be set only once, so it is set in a static initializer.
		// Returning null for every protocol but https leaves the JDK's own handlers for the rest,
		// such as the file: URLs the plug-in class loader reads.
		URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("https") ? null : new URLStreamHandler() {
			@Override
			protected URLConnection openConnection(URL url) throws IOException {
				if (silentPort > 0) {
					// A plain http connection to a loopback port that never sends a byte, so the
					// update check waits instead of failing at once.
					return new URL("http", InetAddress.getLoopbackAddress().getHostAddress(), silentPort, "/").openConnection();
				}
				return new HttpURLConnection(url) {
					@Override
					public InputStream getInputStream() throws IOException {
						if (published == null) {
							// This is the exception an unresolvable host gives, so a null
							// published makes the check fail.
							throw new UnknownHostException(url.getHost());
						}
						return new ByteArrayInputStream(published.getBytes());
					}

					@Override
					public void connect() {
					}

					@Override
					public void disconnect() {
					}

					@Override
					public boolean usingProxy() {
						return false;
					}
				};
			}
		});
	}

	@TempDir
	Path folder;
	private Server server;
	private CommandSender console;
	private Path config;

	/**
	 * Every test starts with the update check failing, so the console already holds its two error
	 * lines before anything is typed.
	 */
	@BeforeEach
	void startUnableToCheck() throws Exception {
		start(null);
	}

	private void start(String version) throws Exception {
		published = version;
		// Each start gets a new subfolder, so a second start in one test never sees the earlier
		// config.yml. The plugins folder itself is created when the config is saved.
		Path plugins = Files.createTempDirectory(folder, "server").resolve("plugins");
		server = new Server();
		// Reads the compiled classes, so the main sources must be built first. Each load gets its
		// own class loader, so the plug-in's static fields start fresh.
		server.load(new File("target/classes").toURI().toURL(), plugins.toFile());
		console = server.getConsoleSender();
		config = plugins.resolve("JoinCommands/config.yml");
	}

	/**
	 * Both lists are cleared first, so the result holds only this command's replies. It is the
	 * sender's live list, so compare it before typing again.
	 */
	private List<String> type(CommandSender sender, String line) {
		sender.messages.clear();
		sender.components.clear();
		server.dispatchCommand(sender, line);
		return sender.messages;
	}

	@Test
	void loadDefinesPermissionsAndSavesDefaultConfig() throws IOException {
		// addPermission throws for a name already defined, so each throw proves the plug-in
		// defined that permission on enable.
		for (String name : List.of("jc.add", "jc.remove", "jc.reload", "jc.list", "jc.help", "jc.version", "jc.use")) {
			assertThrows(IllegalArgumentException.class,
					() -> server.getPluginManager().addPermission(new Permission(name)));
		}
		// The file exists only if the plug-in saved its default config on enable; an empty list
		// dumps as [].
		assertEquals("Commands: []\n", Files.readString(config));
	}

	@Test
	void helpRowsSuggestTheirCommands() {
		List<String> lines = type(console, "jc help");
		assertEquals(8, lines.size());
		assertEquals("------------------JoinCommands-Help-------------------", lines.get(0));
		assertEquals("-----------------------------------------------------", lines.get(7));
		String[] rows = { "add", "remove", "list", "reload", "help", "version" };
		for (int i = 0; i < rows.length; i++) {
			String command = "/jc " + rows[i];
			// Index i + 1 lines up with messages only if the header also went through spigot(), as
			// each row does.
			BaseComponent[] row = console.components.get(i + 1);
			assertEquals(2, row.length);
			assertEquals(command, lines.get(i + 1).substring(0, command.length()));
			assertEquals(ClickEvent.Action.SUGGEST_COMMAND, row[0].getClickEvent().getAction());
			assertEquals(command, row[0].getClickEvent().getValue().replace(" <command>", ""));
			Text hover = (Text) row[0].getHoverEvent().getContents().get(0);
			assertEquals(command + "   Click to insert", TextComponent.toPlainText((BaseComponent[]) hover.getValue()));
		}
	}

	@Test
	void addAppendsWholeLineAndListNumbersEntries() throws IOException {
		assertEquals(List.of("Usage /jc add <command>"), type(console, "jc add"));
		assertEquals(List.of("Added to file"), type(console, "jc add say hi"));
		type(console, "jc add give @p diamond 2");
		assertEquals(List.of("1. /say hi", "2. /give @p diamond 2"), type(console, "jc list"));
		// Entries keep their order and drop the slash that list adds; the rest of the line after
		// add, spaces included, is one entry.
		assertEquals("Commands:\n- say hi\n- give @p diamond 2\n", Files.readString(config));
	}

	@Test
	void removeTakesWholeSavedLine() throws IOException {
		type(console, "jc add spawn");
		type(console, "jc add say hi");
		assertEquals(List.of("Usage /jc remove <command>"), type(console, "jc remove"));
		type(console, "jc remove say");
		assertEquals(List.of("1. /spawn", "2. /say hi"), type(console, "jc list"));
		assertEquals(List.of("Removed from file"), type(console, "jc remove say hi"));
		assertEquals(List.of("1. /spawn"), type(console, "jc list"));
		assertEquals("Commands:\n- spawn\n", Files.readString(config));
	}

	@Test
	void versionComesFromPluginYml() {
		assertEquals(List.of("JoinCommands Version: v0.1"), type(console, "jc version"));
	}

	@Test
	void reloadReadsHandEdit() throws IOException {
		Files.writeString(config, "Commands:\n- spawn\n");
		type(console, "jc reload");
		assertEquals(List.of("1. /spawn"), type(console, "jc list"));
	}

	@Test
	void everyAliasHintsAtHelpWithoutKnownSubcommand() {
		// Each alias must be its own command key in plugin.yml, because this server registers only
		// those keys.
		for (String line : List.of("jc", "jc foo", "joincmds", "joincommands")) {
			assertEquals(List.of("Use /jc help for more info"), type(console, line));
		}
		assertEquals(List.of("JoinCommands Version: v0.1"), type(console, "joincommands version"));
	}

	@Test
	void playerWithoutPermissionIsRefused() throws IOException {
		CommandSender alex = server.player("Alex");
		for (String subcommand : List.of("help", "list", "add x", "remove x", "version", "reload")) {
			assertEquals(List.of(NO_PERMISSION), type(alex, "jc " + subcommand));
		}
		assertEquals("Commands: []\n", Files.readString(config));
	}

	@Test
	void joinRunsSavedCommandsAsOperatorInOrder() throws Exception {
		type(console, "jc add jc version");
		type(console, "jc add jc list");
		server.console("join Alex");
		assertEquals(List.of(), server.player("Alex").messages);
		server.console("op Steve");
		server.console("join Steve");
		// Steve's list holds only these replies: with the update check failed in setup, joining
		// brings no update notice.
		assertEquals(List.of("JoinCommands Version: v0.1", "1. /jc version", "2. /jc list"),
				server.player("Steve").messages);
	}

	@Test
	void updateCheckTellsConsoleAndOperators() throws Exception {
		List<String> unableToCheck = List.of("[JoinCommands] ERROR: COULD NOT CHECK FOR UPDATE",
				"[JoinCommands] please check your servers internet connection");
		assertEquals(unableToCheck, console.messages);
		// Port 0 picks a free port. Nothing ever accepts from this socket, so a connection sits in
		// its backlog and never gets an answer.
		try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			silentPort = silent.getLocalPort();
			// Runs start on another thread and fails if loading takes over 20 seconds, so the
			// stalled check must not block loading.
			assertTimeoutPreemptively(Duration.ofSeconds(20), () -> start(null));
		} finally {
			// Reset so that later starts, here and in other tests, get the in-memory connection
			// again.
			silentPort = 0;
		}
		assertEquals(unableToCheck, console.messages);
		start("v0.1");
		assertEquals(List.of("JoinCommands is upto date"), console.messages);
		start("v0.2");
		assertEquals(List.of(NEW_UPDATE), console.messages);
		server.console("op Steve");
		server.console("join Steve");
		assertEquals(List.of(NEW_UPDATE), server.player("Steve").messages);
	}
}
