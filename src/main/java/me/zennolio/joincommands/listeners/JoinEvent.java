/*
 * Handles player joins. Players who lack the plugin's use permission are skipped. Otherwise the
 * listener runs every entry of the config's "Commands" list as that player, and then tells an
 * operator about an update when the plugin's Old flag is set.
 */
package me.zennolio.joincommands.listeners;

import java.util.List;

import me.zennolio.joincommands.JoinCommands;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinEvent implements Listener {

    private static JoinCommands plugin = JoinCommands.getPlugin(JoinCommands.class);

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        Player player = e.getPlayer();

//Permission Check
        if (!player.hasPermission(plugin.use)) {
            return;
        }

        //If player has permission
        @SuppressWarnings("unchecked")
        List<String> configlist = (List<String>) plugin.getConfig().getList("Commands");
        // The counter runs from 1 to size, and i - 1 reads index 0 up to size - 1, so each entry
        // runs once, in list order.
        for (int i = 1; i <= configlist.size(); i++) {
            // Commands are sent with the joining player as sender, so they run under that player's
            // permissions.
            plugin.getServer().dispatchCommand(e.getPlayer(), configlist.get(i - 1));
        }
        // The update notice goes only to operators, and only when Old is true.
        if(player.isOp()){
            if(plugin.Old == true) {
                player.sendMessage(ChatColor.GOLD + "There is a new update available at www.spigotmc.org/resources/64769/");
            }
        }
    }
}
