// Stand-in for Bukkit's permission; like Bukkit's, it defaults to operators only (CommandSender.hasPermission).
package org.bukkit.permissions;

public class Permission {
	private final String name;

	public Permission(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
