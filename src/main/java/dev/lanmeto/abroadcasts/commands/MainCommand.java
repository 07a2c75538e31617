/*
 * Handles both command names. With no arguments it prints a help block; otherwise the first
 * argument is matched case-sensitively against "broadcast" and "reload", and each operation has
 * its own permission check. A broadcast joins the remaining arguments and sends them, after the
 * configured broadcast prefix and with '&' colour codes translated, to every online player and
 * optionally to the console. Every path returns true, so the server never falls back to the usage
 * text from the plugin description.
 */
package dev.lanmeto.abroadcasts.commands;

import dev.lanmeto.abroadcasts.aBroadcasts;
import dev.lanmeto.abroadcasts.utils.Config;
import dev.lanmeto.abroadcasts.utils.Output;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class MainCommand implements CommandExecutor {
  
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
    if (args.length > 0) {
      if (args[0].equals("broadcast")) {
        if (sender.hasPermission("abroadcast.command.broadcast")) {
          if (args.length > 1) {
            // Each argument is followed by a space, so "/ab broadcast hi there" yields "hi there "
            // with a trailing space.
            StringBuilder string = new StringBuilder();
            for (int i = 1; i < args.length; i++) {
              string.append(args[i] + " ");
            }
            for (Player p : aBroadcasts.getInstance().getServer().getOnlinePlayers()) {
              // The message is translated as well as the prefix, so a sender can colour it, e.g.
              // "&cAlert" shows red instead of the white set after the prefix.
              p.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.getPrefix(Config.prefixType.BROADCAST)) + ChatColor.WHITE + " " + ChatColor.translateAlternateColorCodes('&', string.toString()));
            }
            if (Config.getBroadcastToConsole()) {
              aBroadcasts.getInstance().getServer().getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', Config.getPrefix(Config.prefixType.BROADCAST)) + ChatColor.WHITE + " " + ChatColor.translateAlternateColorCodes('&', string.toString()));
            }
            return true;
          } else {
            Output.message(sender, "Please specify a message. Usage: /abroadcast broadcast <message>");
            return true;
          }
        } else {
          Output.message(sender, "You do not have permission to run that command.");
          return true;
        }
      }
      if (args[0].equals("reload")) {
        if (sender.hasPermission("abroadcast.command.reload")) {
          // The Config getters reread the file, but the running broadcast task keeps the interval
          // and random mode it was started with.
          aBroadcasts.getInstance().reloadConfig();
          Output.message(sender, "Reloaded the config.");
          return true;
        } else {
          Output.message(sender, "You do not have permission to run that command.");
          return true;
        }
      }
      // Reached for any first argument other than "broadcast" and "reload".
      Output.message(sender, "Unknown operation. Use /abroadcast to see all operations.");
      return true;
    } else {
      Output.message(sender, "------[ aBroadcasts ]------");
      Output.message(sender, "Made by Quillfeather.");
      Output.message(sender, "Commands:");
      Output.message(sender, "/abroadcast broadcast <message> - Broadcasts a message.");
      Output.message(sender, "/abroadcast reload - Reloads the plugin.");
      Output.message(sender, "------[ aBroadcasts ]------");
      return true;
    }
  }
  
}
