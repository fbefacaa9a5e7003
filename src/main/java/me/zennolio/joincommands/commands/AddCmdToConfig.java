/*
 * Joins the words after the subcommand into one command string and appends it to the "Commands"
 * config list, creating the list when absent, then saves and reloads.
 */
package me.zennolio.joincommands.commands;

import java.util.ArrayList;
import java.util.List;

import me.zennolio.joincommands.JoinCommands;

public class AddCmdToConfig {
	private static JoinCommands plugin = JoinCommands.getPlugin(JoinCommands.class);

	@SuppressWarnings("unchecked")
	public void AddCmd(String[] args) {
		String cmd = "";
		// args[0] is the subcommand and is skipped, e.g. ["add","say","hello"] gives "say hello";
		// a duplicate is appended again.
		for (int i = 1; i <= args.length - 1; i++) {
			if (i > 1) {
				cmd += " ";
			}
			cmd += args[i];
		}
		// code to add command to list in config file
		if (plugin.getConfig().contains("Commands")) {
			List<String> configlist = (List<String>) plugin.getConfig().getList("Commands");
			configlist.add(cmd);
			plugin.getConfig().set("Commands", configlist);
		} else {
			List<String> list = new ArrayList<String>();
			list.add(cmd);
			plugin.getConfig().set("Commands", list);
		}
		// Saving before reloading keeps the in-memory config equal to the file.
		plugin.saveConfig();
		plugin.reloadConfig();
	}
}
