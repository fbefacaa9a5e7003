/*
 * Builds the /jc help page once per instance and sends it on demand. The constructor fills the
 * label components through HoverString and the description, header and footer components through
 * StringGenerator. HelpCommand then sends the header, six lines that each pair a label with its
 * description, and the footer. The components are reused on every call, so they are never rebuilt
 * after construction.
 */
package me.zennolio.joincommands.commands;

import me.zennolio.joincommands.messages.HoverString;
import me.zennolio.joincommands.messages.StringGenerator;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.command.CommandSender;

public class Help {
	// CLASS FOR /JC HELP
	TextComponent help = new TextComponent();
	/**
	 * Each label component has a matching "dis" component holding its description; HelpCommand
	 * pairs them by name.
	 */
	TextComponent add = new TextComponent();
	TextComponent remove = new TextComponent();
	TextComponent list = new TextComponent();
	TextComponent reload = new TextComponent();
	TextComponent version = new TextComponent();
	TextComponent adddis = new TextComponent();
	TextComponent removedis = new TextComponent();
	TextComponent listdis = new TextComponent();
	TextComponent reloaddis = new TextComponent();
	TextComponent helpdis = new TextComponent();
	TextComponent versiondis = new TextComponent();
	TextComponent header = new TextComponent();
	TextComponent footer = new TextComponent();
	private StringGenerator string = new StringGenerator();
	private HoverString hover = new HoverString();

	/**
	 * Uses the bungee ChatColor imported here, not Bukkit's, because the components are bungee
	 * TextComponents.
	 */
	public Help() {
		hover.HoverMessage(help, "/jc help", ChatColor.AQUA, "/jc help", "/jc help   Click to insert");
		hover.HoverMessage(add, "/jc add <command without />", ChatColor.AQUA, "/jc add <command>",
				"/jc add   Click to insert");
		hover.HoverMessage(remove, "/jc remove <command without />", ChatColor.AQUA, "/jc remove <command>",
				"/jc remove   Click to insert");
		hover.HoverMessage(list, "/jc list", ChatColor.AQUA, "/jc list", "/jc list   Click to insert");
		hover.HoverMessage(reload, "/jc reload", ChatColor.AQUA, "/jc reload", "/jc reload   Click to insert");
		hover.HoverMessage(version, "/jc version ", ChatColor.AQUA, "/jc version", "/jc version   Click to insert");
		// Each description starts with a space so it stays apart from the label it is sent beside.
		string.String(adddis, " Adds command to file", ChatColor.GOLD);
		string.String(removedis, " Removes a command from file", ChatColor.GOLD);
		string.String(listdis, " Lists all commands saved", ChatColor.GOLD);
		string.String(reloaddis, " Reloads the config file", ChatColor.GOLD);
		string.String(helpdis, " Shows this page", ChatColor.GOLD);
		string.String(versiondis, " Shows version of this plugin", ChatColor.GOLD);
		string.String(header, "------------------JoinCommands-Help-------------------", ChatColor.AQUA);
		string.String(footer, "-----------------------------------------------------", ChatColor.AQUA);
	}

	/**
	 * An array sent in one sendMessage call shows as a single chat line. The page order comes from
	 * this method, not from the field order, so help is listed fifth, after reload.
	 */
	public void HelpCommand(CommandSender sender) {
		sender.spigot().sendMessage(header);
		sender.spigot().sendMessage(new BaseComponent[] { add, adddis });
		sender.spigot().sendMessage(new BaseComponent[] { remove, removedis });
		sender.spigot().sendMessage(new BaseComponent[] { list, listdis });
		sender.spigot().sendMessage(new BaseComponent[] { reload, reloaddis });
		sender.spigot().sendMessage(new BaseComponent[] { help, helpdis });
		sender.spigot().sendMessage(new BaseComponent[] { version, versiondis });
		sender.spigot().sendMessage(footer);
	}
}
