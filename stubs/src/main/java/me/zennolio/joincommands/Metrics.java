// Stand-in for the bStats metrics class: the bStats service can't be reached here, so it sends nothing.
package me.zennolio.joincommands;

import org.bukkit.plugin.java.JavaPlugin;

public class Metrics {
	public Metrics(JavaPlugin plugin) {
	}
}
