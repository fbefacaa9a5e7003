/*
 * Reads the "Commands" list from config and sends each entry to the sender, numbered from 1 and
 * prefixed with "/".
 */
package me.zennolio.joincommands.commands;

import java.util.List;

import me.zennolio.joincommands.JoinCommands;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class ListCmds {
	private static JoinCommands plugin = JoinCommands.getPlugin(JoinCommands.class);
	
	@SuppressWarnings("unchecked")
	public void List(CommandSender sender) {
		// code to list all commands from file
		List<String> configlist = (List<String>) plugin.getConfig().getList("Commands");
		// For ["say hi","heal"] the output is "1. /say hi" then "2. /heal"; an empty list sends
		// nothing.
		for (int i = 0; i <= configlist.size() - 1; i++) {
			sender.sendMessage((i + 1) + ". " + ChatColor.AQUA + "/"+configlist.get(i));
		}
	}
}
