// Stand-in for Bukkit's plugin class loader: it reads plugin.yml and makes the main class.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;

import org.bukkit.Server;
import org.bukkit.plugin.PluginDescriptionFile;

public class PluginClassLoader extends URLClassLoader {
	final Server server;
	final PluginDescriptionFile description;
	final File dataFolder;
	public JavaPlugin plugin;

	/** Loads the plug-in at location (a jar or a folder of classes), with pluginsFolder/NAME as its folder. */
	public PluginClassLoader(Server server, URL location, File pluginsFolder) throws Exception {
		super(new URL[] { location }, Server.class.getClassLoader());
		this.server = server;
		try (InputStream in = findResource("plugin.yml").openStream()) {
			description = new PluginDescriptionFile(in);
		}
		dataFolder = new File(pluginsFolder, description.getName());
		loadClass(description.getMain()).getDeclaredConstructor().newInstance();
	}

	/** Its own classes come first, so that each load of a plug-in has its own static fields. */
	@Override
	protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
		synchronized (getClassLoadingLock(name)) {
			Class<?> loaded = findLoadedClass(name);
			if (loaded != null) {
				return loaded;
			}
			try {
				return findClass(name);
			} catch (ClassNotFoundException e) {
				return super.loadClass(name, resolve);
			}
		}
	}
}
