// Stand-in for the Bukkit server: loads one plug-in from its plugin.yml, then plays the server from
// typed lines.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
  
  private final Map<String, Player> players = new LinkedHashMap<>();
  private final BukkitScheduler scheduler = new BukkitScheduler();
  private final PrintStream out;
  private final CommandSender console;
  private final JavaPlugin plugin;
  
  // The plug-in's folder is named after it, inside pluginsFolder.
  @SuppressWarnings("unchecked")
  public Server(ClassLoader loader, File pluginsFolder, PrintStream out) throws Exception {
    this.out = out;
    this.console = message -> out.println("console: " + message);
    Bukkit.server = this;
    Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
    this.plugin = (JavaPlugin)loader.loadClass((String)description.get("main")).getDeclaredConstructor().newInstance();
    this.plugin.init(new File(pluginsFolder, (String)description.get("name")), ((Map<String, Object>)description.get("commands")).keySet());
    this.plugin.onEnable();
  }
  
  // java org.bukkit.Server PLUGIN.jar: the plug-in's folder lies beside the jar.
  public static void main(String[] args) throws Exception {
    File jar = new File(args[0]).getAbsoluteFile();
    Server server = new Server(new URLClassLoader(new URL[] {jar.toURI().toURL()}, Server.class.getClassLoader()), jar.getParentFile(), System.out);
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    String line;
    do {
      line = in.readLine();
    } while (server.type(line == null ? "stop" : line));
  }
  
  // Takes one typed line; false after stop.
  public boolean type(String line) {
    String[] words = line.trim().split(" +");
    CommandSender sender = words[0].equals("console") ? this.console : this.players.get(words[0]);
    Command command = words.length > 1 ? this.plugin.getCommand(words[1].substring(1)) : null;
    if (words[0].equals("join") && words.length > 1) {
      this.players.put(words[1], new Player(words[1], words.length > 2 && words[2].equals("op"), this.out));
    } else if (words[0].equals("wait") && words.length > 1 && words[1].matches("\\d+")) {
      this.scheduler.run(20L * Integer.parseInt(words[1]));
    } else if (words[0].equals("stop")) {
      this.plugin.onDisable();
      return false;
    } else if (sender != null && command != null && words[1].startsWith("/")) {
      // The result of execute is dropped and no plugin.yml permission is checked; Bukkit checks
      // that permission first and prints the command's usage when onCommand returns false.
      command.execute(sender, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
    } else {
      this.out.println("Type: join NAME [op] | NAME|console /COMMAND [ARGS] | wait SECONDS | stop");
    }
    return true;
  }
  
  public BukkitScheduler getScheduler() {
    return this.scheduler;
  }
  
  public Collection<Player> getOnlinePlayers() {
    return this.players.values();
  }
  
  public CommandSender getConsoleSender() {
    return this.console;
  }
  
}
