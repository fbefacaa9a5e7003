/*
 * Handles /jc, /joincmds and /joincommands. The first argument picks help, list, add, remove,
 * version or reload, compared case-insensitively, and each is gated by the matching permission on
 * the plugin; a denied sender gets a red message. A missing or unknown subcommand gets the
 * clickable usage components from Variables. The method always returns true.
 */
package me.zennolio.joincommands.commands;

import java.util.Arrays;

import me.zennolio.joincommands.JoinCommands;
import me.zennolio.joincommands.config.Variables;
import me.zennolio.joincommands.config.Version;
import me.zennolio.joincommands.messages.HoverString;
import me.zennolio.joincommands.messages.StringGenerator;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Listener;

public class Executor implements Listener, CommandExecutor {
	/**
	 * Resolved when the class is first loaded, which happens in RegisterEvents while the plugin is
	 * already enabled.
	 */
	private static JoinCommands plugin = JoinCommands.getPlugin(JoinCommands.class);
	/**
	 * Helper objects are built per Executor instance, so each command name has its own set.
	 */
	private Variables var = new Variables();
	private Help help = new Help();
	private ListCmds list = new ListCmds();
	private AddCmdToConfig add = new AddCmdToConfig();
	private RemoveCmdFromConfig remove = new RemoveCmdFromConfig();
	private Version version = new Version();
	private Reload reload = new Reload();
	private HoverString hover = new HoverString();
	private StringGenerator string = new StringGenerator();

	private String noperm = "Sorry you dont have permission to use this";

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Compares the registered command name rather than the typed label.
		if (cmd.getName().equalsIgnoreCase("joincommands") || cmd.getName().equalsIgnoreCase("jc")
				|| cmd.getName().equalsIgnoreCase("joincmds")) {
			if (args.length > 0) {
				// help command
				if (args[0].equalsIgnoreCase("help")) {
					if (sender.hasPermission(plugin.help))
						help.HelpCommand(sender);
					else {
						sender.sendMessage(ChatColor.RED + noperm);
						return true;
					}
				// list command
				} else if (args[0].equalsIgnoreCase("list")) {
					if (sender.hasPermission(plugin.list))
						list.List(sender);
					else {
						sender.sendMessage(ChatColor.RED + noperm);
						return true;
					}
				// add command
				} else if (args[0].equalsIgnoreCase("add")) {
					if (sender.hasPermission(plugin.add)) {
						// Needs at least one word after "add": "/jc add" alone gets the usage
						// line.
						if (args.length >= 2) {
							add.AddCmd(args);
							sender.sendMessage(ChatColor.GREEN + "Added to file");
						} else {
							sender.spigot().sendMessage(new BaseComponent[] { var.usage, var.addcmd });
						}
					} else {
						sender.sendMessage(ChatColor.RED + noperm);
						return true;
					}
				// remove command
				} else if (args[0].equalsIgnoreCase("remove")) {
					if (sender.hasPermission(plugin.remove)) {
						// Everything after "remove" is joined with single spaces, as add stores it.
						if (args.length >= 2) {
							remove.RemoveCmd(String.join(" ", Arrays.copyOfRange(args, 1, args.length)));
							sender.sendMessage(ChatColor.GREEN + "Removed from file");
						} else {
							sender.spigot().sendMessage(new BaseComponent[] { var.usage, var.removecmd });
						}
					} else {
						sender.sendMessage(ChatColor.RED + noperm);
						return true;
					}
				// version command
				} else if (args[0].equalsIgnoreCase("version")) {
					if (sender.hasPermission(plugin.version))
						version.getVersion(sender);
					else {
						sender.sendMessage(ChatColor.RED + noperm);
						return true;
					}
				// reload command
				} else if (args[0].equalsIgnoreCase("reload")) {
					// Reload sends no confirmation to the sender.
					if (sender.hasPermission(plugin.reload))
						reload.ReloadConfig();
					else {
						sender.sendMessage(ChatColor.RED + noperm);
						return true;
					}
				// if user fails the command
				} else {
					sender.spigot().sendMessage(new BaseComponent[] { var.usecmd, var.helpcmd, var.usecmd2 });
				}
			// if user fails the command
			} else {
				sender.spigot().sendMessage(new BaseComponent[] { var.usecmd, var.helpcmd, var.usecmd2 });
			}
		}
		// Returning true keeps Bukkit from printing the plugin.yml usage text.
		return true;
	}
}
