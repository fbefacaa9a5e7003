/*
 * Bukkit plugin entry point. On enable it binds the three command names to Executor instances,
 * registers seven permissions and the join listener, and writes the default config to disk. It
 * then asks the SpigotMC update endpoint for the latest version string, prints the result to the
 * console and records it in Old, and finally constructs Metrics with this plugin.
 */
package me.zennolio.joincommands;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import me.zennolio.joincommands.commands.Executor;
import me.zennolio.joincommands.listeners.JoinEvent;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class JoinCommands extends JavaPlugin {

	/**
	 * Set to true when the fetched version line differs from "v0.1" and false when it matches; it
	 * keeps its default false when the check throws an IOException.
	 */
	public boolean Old;
	/**
	 * The command classes read these permission objects through the plugin instance to gate each
	 * subcommand.
	 */
	public Permission add = new Permission("jc.add");
	public Permission remove = new Permission("jc.remove");
	public Permission reload = new Permission("jc.reload");
	public Permission list = new Permission("jc.list");
	public Permission help = new Permission("jc.help");
	public Permission version = new Permission("jc.version");
	public Permission use = new Permission("jc.use");

	/**
	 * Registration runs before the update check, so commands and config are ready even if the
	 * request fails; the check itself blocks enable while the request runs.
	 */
	public void onEnable() {
		RegisterEvents();
		VersionChecker();
		new Metrics(this);
	}

	private void RegisterEvents() {
		// Each name gets its own Executor, so each builds its own help and usage components; all
		// three names must be declared in plugin.yml.
		getCommand("jc").setExecutor(new Executor());
		getCommand("joincmds").setExecutor(new Executor());
		getCommand("joincommands").setExecutor(new Executor());
		PluginManager pm = Bukkit.getPluginManager();
		pm.addPermission(add);
		pm.addPermission(remove);
		pm.addPermission(reload);
		pm.addPermission(list);
		pm.addPermission(help);
		pm.addPermission(version);
		pm.addPermission(use);
		pm.registerEvents(new JoinEvent(), this);
		registerConfig();
	}

	private void registerConfig() {
		// Copies defaults from the bundled config into the live one; saving then writes them to
		// config.yml.
		this.getConfig().options().copyDefaults(true);
		this.saveConfig();
	}

	// Checks SpigotMC for a newer release on startup
	private void VersionChecker() {
		try {
			HttpURLConnection con = (HttpURLConnection) new URL(
					"https://api.spigotmc.org/legacy/update.php?resource=64769").openConnection();
			con.setDoOutput(true);
			con.setRequestMethod("GET");
			// A host that is slow or doesn't answer fails the check instead of holding up start-up.
			con.setConnectTimeout(5000);
			con.setReadTimeout(5000);
			final String actualVersionName;
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream()))) {
				// Only the first line of the response is compared.
				actualVersionName = reader.readLine();
			}
			// Any other text, higher or lower, is reported as an update.
			if (actualVersionName.equals("v0.1")) {
				this.getServer().getConsoleSender()
						.sendMessage(ChatColor.GREEN + "JoinCommands is upto date");
				Old = false;
			} else {
				this.getServer().getConsoleSender().sendMessage(
						ChatColor.YELLOW + "There is a new update available at www.spigotmc.org/resources/64769/");
				Old = true;
			}
		} catch (IOException e) {
			this.getServer().getConsoleSender().sendMessage("[JoinCommands]" + ChatColor.RED
					+ " ERROR: COULD NOT CHECK FOR UPDATE");
			this.getServer().getConsoleSender().sendMessage(
					"[JoinCommands]" + ChatColor.RED + " please check your servers internet connection");
		}
	}
}
