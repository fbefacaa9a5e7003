/*
 * Builds the colored chat pieces of a usage message once, when an instance is constructed. Plain
 * red labels are filled by StringGenerator, and aqua command pieces by HoverString, which also
 * attach hover text and click-to-suggest behavior.
 */
package me.zennolio.joincommands.config;

import me.zennolio.joincommands.messages.HoverString;
import me.zennolio.joincommands.messages.StringGenerator;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.TextComponent;

public class Variables {

    private HoverString hover = new HoverString();
    private StringGenerator string = new StringGenerator();

    public TextComponent usage = new TextComponent();
    public TextComponent addcmd = new TextComponent();
    public TextComponent removecmd = new TextComponent();
    public TextComponent usecmd = new TextComponent();
    public TextComponent usecmd2 = new TextComponent();
    public TextComponent helpcmd = new TextComponent();

    /**
     * The fields start as empty components and are filled here, so callers can read them as soon
     * as construction returns.
     */
    public Variables(){
        string.String(usage,"Usage ", ChatColor.RED);

        // This local shadows the field of the same name, so the field itself is reached through
        // this.addcmd.
        String addcmd = "/jc add <command>";
        String hoveraddcmd = "/jc add   Click to insert";
        // The click text equals the shown text, so clicking puts "/jc add <command>" into the chat
        // box, placeholder included.
        hover.HoverMessage(this.addcmd, addcmd, ChatColor.AQUA, addcmd, hoveraddcmd);

        String removecmd = "/jc remove <command>";
        String hoverremovecmd = "/jc remove   Click to insert";
        hover.HoverMessage(this.removecmd, removecmd, ChatColor.AQUA, removecmd, hoverremovecmd);

        string.String(usecmd,"Use ", ChatColor.RED);

        String helpcmd = "/jc help ";
        String hoverhelpcmd = "/jc help   Click to insert";
        // Unlike the other commands, the shown text has a trailing space but the suggested text
        // "/jc help" does not.
        hover.HoverMessage(this.helpcmd, helpcmd, ChatColor.AQUA, "/jc help", hoverhelpcmd);

        string.String(usecmd2,"for more info", ChatColor.RED);
    }
}
