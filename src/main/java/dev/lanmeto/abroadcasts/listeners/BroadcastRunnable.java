package dev.lanmeto.abroadcasts.listeners;

import dev.lanmeto.abroadcasts.aBroadcasts;
import dev.lanmeto.abroadcasts.utils.Config;

import java.util.Random;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.entity.Player;

/**
 * Sends one configured broadcast per run. In order mode it walks the list and wraps to the first
 * entry after the last. While the list is empty, a run sends nothing.
 */
public class BroadcastRunnable implements Runnable {
  
  private int currentIndex;
  private boolean random;
  private int previousIndex = -1;
  
  public BroadcastRunnable(int currentIndex, boolean random) {
    this.currentIndex = currentIndex;
    this.random = random;
  }
  
  public void run() {
    if (Config.getTotalBroadcasts() == 0) {
      return;
    }
    // Wraps to the start. This also covers the list getting shorter between runs.
    if (this.currentIndex > Config.getTotalBroadcasts() - 1) {
      this.currentIndex = 0;
    }
    if (this.random) {
      Random rand = new Random();
      this.currentIndex = rand.nextInt(Config.getTotalBroadcasts());
      // avoid repeating the last broadcast when there is more than one to pick from
      while (this.currentIndex == this.previousIndex && Config.getTotalBroadcasts() > 1) {
        this.currentIndex = rand.nextInt(Config.getTotalBroadcasts());
      }
    }
    this.previousIndex = this.currentIndex;
    for (Player ply : aBroadcasts.getInstance().getServer().getOnlinePlayers()) {
      ply.sendMessage(ChatColor.translateAlternateColorCodes('&', Config.getPrefix(Config.prefixType.BROADCAST)) + ChatColor.WHITE + " " + ChatColor.translateAlternateColorCodes('&', Config.getBroadcast(this.currentIndex)));
    }
    if (Config.getBroadcastToConsole()) {
      aBroadcasts.getInstance().getServer().getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', Config.getPrefix(Config.prefixType.BROADCAST)) + ChatColor.WHITE + " " + ChatColor.translateAlternateColorCodes('&', Config.getBroadcast(this.currentIndex)));
    }
    // Advanced after sending, so the next ordered run shows the following entry. Random mode
    // overwrites it anyway.
    this.currentIndex++;
  }
  
}
