/*
 * Sets the text and color of a given text component in place, with no click or hover actions.
 */
package me.zennolio.joincommands.messages;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.TextComponent;

public class StringGenerator {

    public void String(TextComponent textComponent, String message, ChatColor color){
        textComponent.setText(message);
        textComponent.setColor(color);
    }
}
