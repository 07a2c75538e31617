/*
 * Drives the plug-in end to end: each test writes an optional config.yml into a temporary plugins
 * folder, builds a new Server that loads and enables the plug-in from this class path, then feeds
 * it typed lines and compares what players and the console were sent. start must run before type,
 * because type uses the server that start sets. Calling start again replaces the server and its
 * plug-in but keeps the same folder and output buffer. type clears that shared buffer first, so
 * each call returns only the lines its own input produced.
 */
package dev.lanmeto.abroadcasts;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.lanmeto.abroadcasts.main.BroadcastManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Runs the plug-in as the stand-in server loads it from its plugin.yml.
public class aBroadcastsTest {
  
  /**
   * A 5-second interval (100 ticks) in fixed order with console output off; &-codes in the prefix
   * and entries come back as §-codes in the expected lines.
   */
  static final String CONFIG = "broadcastPrefix: '&6[B]'\nchatPrefix: '[C]'\nbroadcastIntoConsole: false\nbroadcastInterval: 5\nrandomBroadcast: false\nbroadcasts: [one, '&atwo']\n";
  /**
   * Bob always joins without op, so the Player's hasPermission gives false and every guarded
   * operation answers him with this line.
   */
  static final String DENIED = "Bob: [C]§f You do not have permission to run that command.";
  
  /**
   * JUnit makes a fresh folder for each test method, so a config written by one test is never seen
   * by another.
   */
  @TempDir
  File plugins;
  ByteArrayOutputStream out = new ByteArrayOutputStream();
  Server server;
  
  File config() {
    return new File(this.plugins, "aBroadcasts/config.yml");
  }
  
  void start(String config) throws Exception {
    if (config != null) {
      config().getParentFile().mkdirs();
      Files.writeString(config().toPath(), config);
    }
    // The constructor loads the main class named in plugin.yml and calls onEnable, so the plug-in
    // reads or creates config.yml here; each server has its own scheduler, so a replaced server's
    // timers stop.
    this.server = new Server(getClass().getClassLoader(), this.plugins, new PrintStream(this.out, true));
  }
  
  List<String> type(String... lines) {
    this.out.reset();
    for (String line : lines) {
      this.server.type(line);
    }
    // An empty buffer is handled apart because splitting "" gives one empty string, not zero
    // lines.
    return this.out.size() == 0 ? List.of() : List.of(this.out.toString().split("\n"));
  }
  
  @Test
  void startWritesTheDefaultConfigOnlyWhenNoneIsThere() throws Exception {
    start(null);
    assertArrayEquals(getClass().getResourceAsStream("/config.yml").readAllBytes(), Files.readAllBytes(config().toPath()));
    // start(CONFIG) writes the file before the plug-in starts; the next line checks that the
    // plug-in left an existing config untouched.
    start(CONFIG);
    assertEquals(CONFIG, Files.readString(config().toPath()));
    assertEquals(List.of("Ann: §6[B]§f one"), type("join Ann", "wait 1"));
  }
  
  @Test
  void bothCommandsShowTheHelpListWithoutArgument() throws Exception {
    start(CONFIG);
    type("join Ann");
    for (String label : new String[] {"abroadcast", "ab"}) {
      List<String> lines = type("Ann /" + label);
      assertEquals(6, lines.size());
      assertEquals("Ann: [C]§f Made by Quillfeather.", lines.get(1));
    }
  }
  
  @Test
  void broadcastNeedsPermissionAndAMessage() throws Exception {
    start(CONFIG);
    type("join Ann op", "join Bob");
    // Each argument comes back followed by one space, and &a inside an argument becomes §a.
    assertEquals(List.of("Ann: §6[B]§f hi §aall ", "Bob: §6[B]§f hi §aall "), type("Ann /ab broadcast hi &aall"));
    // The console sender keeps the interface's default hasPermission, which is always true, so it
    // may broadcast without op.
    assertEquals(List.of("Ann: §6[B]§f hi ", "Bob: §6[B]§f hi "), type("console /abroadcast broadcast hi"));
    assertEquals(List.of("Ann: [C]§f Please specify a message. Usage: /abroadcast broadcast <message>"), type("Ann /ab broadcast"));
    assertEquals(List.of(DENIED), type("Bob /ab broadcast hi"));
    // Operation names are matched case-sensitively, so "Broadcast" counts as unknown.
    assertEquals(List.of("Ann: [C]§f Unknown operation. Use /abroadcast to see all operations."), type("Ann /ab Broadcast"));
  }
  
  @Test
  void timedBroadcastsGoToEveryoneInOrderAtTheIntervalAndWrap() throws Exception {
    start(CONFIG);
    // Ticks 0–19 hold the first entry; wait 4 covers ticks 20–99 with nothing, wait 1 reaches the
    // second entry 100 ticks after the first, and wait 5 wraps back to "one".
    assertEquals(List.of("Ann: §6[B]§f one", "Bob: §6[B]§f one"), type("join Ann", "join Bob", "wait 1"));
    assertEquals(List.of(), type("wait 4"));
    assertEquals(List.of("Ann: §6[B]§f §atwo", "Bob: §6[B]§f §atwo"), type("wait 1"));
    assertEquals(List.of("Ann: §6[B]§f one", "Bob: §6[B]§f one"), type("wait 5"));
  }
  
  @Test
  void randomModeNeverRepeatsTheLastEntryAndAnyCanComeFirst() throws Exception {
    List<String> firsts = new ArrayList<>();
    // Each run is a fresh server, and 50 seconds at a 5-second interval gives about ten lines per
    // run to check for back-to-back repeats.
    for (int i = 0; i < 20; i++) {
      start(CONFIG.replace("randomBroadcast: false", "randomBroadcast: true"));
      List<String> lines = type("join Ann", "wait 50");
      firsts.add(lines.get(0));
      for (int j = 1; j < lines.size(); j++) {
        assertNotEquals(lines.get(j - 1), lines.get(j));
      }
    }
    assertTrue(firsts.contains("Ann: §6[B]§f one") && firsts.contains("Ann: §6[B]§f §atwo"));
  }
  
  @Test
  void consoleGetsTimedAndManualBroadcastsWhenSet() throws Exception {
    start(CONFIG.replace("broadcastIntoConsole: false", "broadcastIntoConsole: true"));
    assertEquals(List.of("console: §6[B]§f one"), type("wait 1"));
    assertEquals(List.of("Ann: §6[B]§f hi ", "console: §6[B]§f hi "), type("join Ann op", "Ann /ab broadcast hi"));
  }
  
  @Test
  void reloadRereadsTheConfigForOpsOnly() throws Exception {
    start(CONFIG);
    type("join Ann op", "join Bob", "wait 1");
    // The file changes on disk, but the plug-in keeps its loaded list until reload, as the next
    // broadcast of "§atwo" shows.
    Files.writeString(config().toPath(), CONFIG.replace("[one, '&atwo']", "[three]"));
    assertEquals(List.of(DENIED), type("Bob /ab reload"));
    assertEquals(List.of("Ann: §6[B]§f §atwo", "Bob: §6[B]§f §atwo"), type("wait 5"));
    assertEquals(List.of("Ann: [C]§f Reloaded the config."), type("Ann /abroadcast reload"));
    assertEquals(List.of("Ann: §6[B]§f three", "Bob: §6[B]§f three"), type("wait 5"));
  }
  
  @Test
  void stopEndsTimedBroadcasts() throws Exception {
    start(CONFIG);
    // This manager runs beside the plug-in's own and shares the server's scheduler; an interval of
    // 1 means every 20 ticks.
    BroadcastManager manager = new BroadcastManager();
    manager.setInterval(1);
    manager.start();
    // Three lines: the plug-in's own first broadcast plus two from this manager at ticks 0 and 20.
    assertEquals(3, type("join Ann", "wait 2").size());
    manager.stop();
    // Ticks 40–99 end before the plug-in's own second broadcast, 100 ticks after its first, so any
    // line here could only come from the stopped manager.
    assertEquals(List.of(), type("wait 3"));
  }
  
  @Test
  void stopDisablesThePlugin() throws Exception {
    start(CONFIG);
    // The stop line calls onDisable, which writes this farewell to the console.
    assertEquals(List.of("console: §b[aBroadcasts] §b[INFO]§f Thanks for using aBroadcasts."), type("stop"));
  }
  
}
