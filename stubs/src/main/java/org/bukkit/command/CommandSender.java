// Stand-in for the Bukkit API: a player or the console.
package org.bukkit.command;

public interface CommandSender {
  
  void sendMessage(String message);
  
  // The console holds every permission.
  default boolean hasPermission(String permission) {
    return true;
  }
  
}
