// Stand-in for Bukkit's plugin base class.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin {
	private final PluginClassLoader loader = (PluginClassLoader) getClass().getClassLoader();
	private FileConfiguration config;

	public JavaPlugin() {
		loader.plugin = this;
	}

	public static <T extends JavaPlugin> T getPlugin(Class<T> type) {
		return type.cast(((PluginClassLoader) type.getClassLoader()).plugin);
	}

	public void onEnable() {
	}

	public Server getServer() {
		return loader.server;
	}

	public PluginDescriptionFile getDescription() {
		return loader.description;
	}

	public PluginCommand getCommand(String name) {
		return loader.server.getPluginCommand(name);
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	/** Rereads config.yml from the plug-in's folder, with the jar's config.yml as its defaults. */
	public void reloadConfig() {
		config = new FileConfiguration(new File(loader.dataFolder, "config.yml"), loader.findResource("config.yml"));
	}

	public void saveConfig() {
		// A failed write throws UncheckedIOException here; Bukkit's saveConfig logs the error
		// instead.
		getConfig().save();
	}
}
