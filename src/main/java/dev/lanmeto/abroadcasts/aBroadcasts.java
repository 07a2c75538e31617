/*
 * Plugin entry point: on enable it stores itself in a static field, writes the default config if
 * none exists, then builds and starts one broadcast manager from the configured interval and
 * random mode at index 0. It then registers the same command executor class under two command
 * names.
 */
package dev.lanmeto.abroadcasts;

import dev.lanmeto.abroadcasts.commands.MainCommand;
import dev.lanmeto.abroadcasts.main.BroadcastManager;
import dev.lanmeto.abroadcasts.utils.Config;
import dev.lanmeto.abroadcasts.utils.Output;

import org.bukkit.plugin.java.JavaPlugin;

public class aBroadcasts extends JavaPlugin {
  
  /**
   * Read by every other class through getInstance; it is null until onEnable runs, so nothing may
   * use it before then.
   */
  public static aBroadcasts instance;
  
  public void onEnable() {
    Output.print("Loading aBroadcasts.");
    Output.print("");
    instance = this;
    Output.print("Loading config...", Output.printType.INFO);
    // Writes config.yml from the bundled default only when the file is absent, so existing
    // settings are kept.
    saveDefaultConfig();
    Output.print("Starting broadcast manager.", Output.printType.INFO);
    BroadcastManager bm = new BroadcastManager();
    bm.setInterval(Config.getBroadcastInterval());
    bm.setRandomMode(Config.getRandomBroadcast());
    bm.setIndex(0);
    bm.start();
    Output.print("Registering commands.", Output.printType.INFO);
    this.getCommand("abroadcast").setExecutor(new MainCommand());
    this.getCommand("ab").setExecutor(new MainCommand());
    Output.print("");
    Output.print("Loaded aBroadcasts.");
  }
  
  public void onDisable() {
    Output.print("Thanks for using aBroadcasts.");
  }
  
  public static aBroadcasts getInstance() {
    return instance;
  }
  
}
