// Stand-in for Bukkit's command sender: it prints what it is sent, colour codes stripped, and keeps it.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.entity.Player;
import org.bukkit.permissions.Permission;

public class CommandSender {
	public final String name;
	public boolean op;
	/** Each message as it was shown; the chat components that spigot() sent are kept in components too. */
	public final List<String> messages = new ArrayList<>();
	public final List<BaseComponent[]> components = new ArrayList<>();

	public CommandSender(String name, boolean op) {
		this.name = name;
		this.op = op;
	}

	public boolean isOp() {
		return op;
	}

	/** Every permission here defaults to operators only, and the console is one. */
	public boolean hasPermission(Permission permission) {
		return op;
	}

	public void sendMessage(String message) {
		String shown = ChatColor.stripColor(message);
		messages.add(shown);
		System.out.println(this instanceof Player ? "[to " + name + "] " + shown : shown);
	}

	public Spigot spigot() {
		return new Spigot();
	}

	public class Spigot {
		public void sendMessage(BaseComponent... message) {
			components.add(message);
			CommandSender.this.sendMessage(TextComponent.toLegacyText(message));
		}
	}
}
