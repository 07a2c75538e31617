// Stand-in for the Bukkit API: the base of a plug-in's main class, with its commands, folder and
// config.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
  
  private final Map<String, Command> commands = new HashMap<>();
  private File folder;
  private FileConfiguration config;
  
  // Called by the server before onEnable.
  public final void init(File folder, Collection<String> commandNames) {
    this.folder = folder;
    for (String name : commandNames) {
      this.commands.put(name, new Command());
    }
  }
  
  public void onEnable() {
  }
  
  public void onDisable() {
  }
  
  public Server getServer() {
    return Bukkit.getServer();
  }
  
  public Command getCommand(String name) {
    return this.commands.get(name);
  }
  
  // Copies the jar's config.yml into the plug-in's folder when none is there.
  public void saveDefaultConfig() {
    File file = new File(this.folder, "config.yml");
    if (!file.exists()) {
      this.folder.mkdirs();
      try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
        Files.copy(in, file.toPath());
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
    }
  }
  
  public FileConfiguration getConfig() {
    if (this.config == null) {
      reloadConfig();
    }
    return this.config;
  }
  
  public void reloadConfig() {
    // A missing or unreadable file throws here and no defaults are set; Bukkit instead logs it,
    // falls back to an empty config, and uses the jar's config.yml as defaults.
    try (InputStream in = new FileInputStream(new File(this.folder, "config.yml"))) {
      this.config = new FileConfiguration(new Yaml().load(in));
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
  
}
