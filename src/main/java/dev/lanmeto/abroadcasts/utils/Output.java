/*
 * Sends plugin text: console lines carry a fixed plugin tag and a colored level label, while
 * sender messages carry the configured chat prefix.
 */
package dev.lanmeto.abroadcasts.utils;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

public class Output {

	public static enum printType{
		INFO,
		DEBUG,
		WARNING,
	}
	
	public static void print(String message, printType type){
		// A null type matches no branch, so only the plugin tag is shown.
		String prefix = "";
		if(type == printType.INFO){
			prefix = ChatColor.AQUA + "[INFO]";
		}else if(type == printType.DEBUG){
			prefix = ChatColor.LIGHT_PURPLE + "[DEBUG]";
		}else if(type == printType.WARNING){
			prefix = ChatColor.GOLD + "[WARNING]";
		}
		Bukkit.getServer().getConsoleSender().sendMessage(ChatColor.AQUA + "[aBroadcasts] " + prefix + ChatColor.WHITE + " " + message);
	}
	
	public static void print(String message){
		print(message, printType.INFO);
	}
	
	public static void message(CommandSender sender, String message){
		// Only the prefix has '&' codes translated; the message text is sent as given.
		sender.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.getPrefix(Config.prefixType.CHAT)) + ChatColor.WHITE + " " + message);
	}
	
}
