/*
 * Sends the command sender a green line giving the plugin version from the plugin's description.
 */
package me.zennolio.joincommands.config;

import me.zennolio.joincommands.JoinCommands;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.CommandSender;

public class Version {
    /**
     * Looked up once, when the class is first loaded, and shared by all instances.
     */
    private static JoinCommands plugin = JoinCommands.getPlugin(JoinCommands.class);

    public void getVersion(CommandSender sender){
        sender.sendMessage(ChatColor.GREEN + "JoinCommands Version: " + plugin.getDescription().getVersion());
    }
}
