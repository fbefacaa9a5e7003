// Stand-in for a Minecraft server, the host that loads plug-ins: no world, no network, only a console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.plugin.java.PluginClassLoader;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final CommandSender console = new CommandSender("CONSOLE", true);
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Map<String, Player> players = new HashMap<>();

	public Server() {
		// Each new Server replaces the static one, unlike Bukkit, whose setServer throws once a
		// server is set.
		Bukkit.server = this;
	}

	/** Loads the plug-in at location, registers its plugin.yml commands and enables it. */
	public void load(URL location, File pluginsFolder) throws Exception {
		JavaPlugin plugin = new PluginClassLoader(this, location, pluginsFolder).plugin;
		for (String name : plugin.getDescription().getCommands().keySet()) {
			// Only the command keys are registered, unlike Bukkit, which also registers each
			// command's plugin.yml aliases.
			commands.put(name.toLowerCase(), new PluginCommand(name));
		}
		plugin.onEnable();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public CommandSender getConsoleSender() {
		return console;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public Player player(String name) {
		return players.computeIfAbsent(name, Player::new);
	}

	public boolean dispatchCommand(CommandSender sender, String line) {
		if (sender instanceof Player) {
			System.out.println(sender.name + " issued server command: /" + line);
		}
		String[] words = line.trim().split(" +");
		PluginCommand command = getPluginCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command");
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	/** One console line: op NAME, join NAME, sudo NAME COMMAND, or a console command. */
	public void console(String line) throws ReflectiveOperationException {
		String[] words = line.trim().split(" +", 3);
		if (words[0].equals("op")) {
			player(words[1]).op = true;
			console.sendMessage("Made " + words[1] + " a server operator");
		} else if (words[0].equals("join")) {
			console.sendMessage(words[1] + " joined the game");
			pluginManager.callEvent(new PlayerJoinEvent(player(words[1])));
		} else if (words[0].equals("sudo")) {
			dispatchCommand(player(words[1]), words[2]);
		} else {
			dispatchCommand(console, line);
		}
	}

	/** Loads plugins/*.jar from the working folder, then reads console lines until stop. */
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		File plugins = new File("plugins");
		File[] jars = plugins.listFiles((folder, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			server.load(jar.toURI().toURL(), plugins);
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null && !line.trim().equals("stop"); line = in.readLine()) {
			server.console(line);
		}
	}
}
