/*
 * Removes one entry from the "Commands" config list, then saves and reloads so the file and memory
 * match.
 */
package me.zennolio.joincommands.commands;

import java.util.List;

import me.zennolio.joincommands.JoinCommands;

public class RemoveCmdFromConfig {
	private static JoinCommands plugin = JoinCommands.getPlugin(JoinCommands.class);
	
	@SuppressWarnings("unchecked")
	public void RemoveCmd(String cmd) {
		List<String> configlist = (List<String>) plugin.getConfig().getList("Commands");
		// With a String argument this calls remove(Object), which drops only the first exact,
		// case-sensitive match. A command added twice therefore stays once.
		configlist.remove(cmd);
		plugin.getConfig().set("Commands", configlist);
		plugin.saveConfig();
		plugin.reloadConfig();
	}
}
