// Stand-in for the Bukkit API: runs repeating tasks by server ticks, 20 to a second.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
  
  private final Map<Integer, Task> tasks = new TreeMap<>();
  private int lastId = 0;
  /**
   * This clock moves only when run is called, unlike Bukkit's, which advances with real time.
   */
  private long tick = 0;
  
  public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
    this.tasks.put(++this.lastId, new Task(task, this.tick + delay, Math.max(1, period)));
    return this.lastId;
  }
  
  public void cancelTask(int taskId) {
    this.tasks.remove(taskId);
  }
  
  // Runs that many ticks at once.
  public void run(long ticks) {
    for (long end = this.tick + ticks; this.tick < end; this.tick++) {
      for (Task task : new ArrayList<>(this.tasks.values())) {
        if (task.next == this.tick) {
          task.next += task.period;
          task.runnable.run();
        }
      }
    }
  }
  
  private static class Task {
    
    final Runnable runnable;
    final long period;
    long next;
    
    Task(Runnable runnable, long next, long period) {
      this.runnable = runnable;
      this.next = next;
      this.period = period;
    }
    
  }
  
}
