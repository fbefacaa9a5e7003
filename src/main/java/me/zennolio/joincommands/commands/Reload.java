/*
 * Rereads config.yml from disk, dropping any in-memory config changes that were not saved.
 */
package me.zennolio.joincommands.commands;

import me.zennolio.joincommands.JoinCommands;

public class Reload {
	private static JoinCommands plugin = JoinCommands.getPlugin(JoinCommands.class);
	
	public void ReloadConfig() {
		plugin.reloadConfig();
	}
}
