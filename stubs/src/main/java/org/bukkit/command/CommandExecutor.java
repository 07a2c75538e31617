// Stand-in for the Bukkit API: what a command is handed to.
package org.bukkit.command;

public interface CommandExecutor {
  
  boolean onCommand(CommandSender sender, Command command, String label, String[] args);
  
}
