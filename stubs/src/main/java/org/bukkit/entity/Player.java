// Stand-in for the Bukkit API: an online player, who prints what it receives behind its name.
package org.bukkit.entity;

import java.io.PrintStream;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
  
  private final String name;
  private final boolean op;
  private final PrintStream out;
  
  public Player(String name, boolean op, PrintStream out) {
    this.name = name;
    this.op = op;
    this.out = out;
  }
  
  public void sendMessage(String message) {
    this.out.println(this.name + ": " + message);
  }
  
  // An op holds every permission, anyone else none.
  public boolean hasPermission(String permission) {
    return this.op;
  }
  
}
