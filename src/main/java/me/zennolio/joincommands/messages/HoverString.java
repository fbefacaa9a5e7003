/*
 * Fills a given text component in place: it sets the shown text and color, a click action that
 * suggests a command, and a hover tooltip.
 */
package me.zennolio.joincommands.messages;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

public class HoverString {

    public void HoverMessage(TextComponent textComponent, String message, ChatColor color, String outputmessage, String hovermessage){
        textComponent.setText(message);
        textComponent.setColor(color);
        // SUGGEST_COMMAND puts outputmessage into the player's chat input without sending it.
        textComponent.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, outputmessage));
        textComponent.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(hovermessage).create()));
    }
}
