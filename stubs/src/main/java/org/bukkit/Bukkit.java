// Stand-in for Bukkit's static access to the running server (see stubs/ in README.md).
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public final class Bukkit {
	static Server server;

	public static PluginManager getPluginManager() {
		return server.getPluginManager();
	}
}
