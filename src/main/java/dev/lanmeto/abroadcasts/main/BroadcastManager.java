/*
 * Collects the settings for one repeating broadcast task and hands them to the Bukkit scheduler.
 * Call the setters before start, because start copies the index and random mode into a new
 * runnable.
 */
package dev.lanmeto.abroadcasts.main;

import dev.lanmeto.abroadcasts.aBroadcasts;
import dev.lanmeto.abroadcasts.listeners.BroadcastRunnable;

import org.bukkit.scheduler.BukkitScheduler;

public class BroadcastManager {
  
  private int interval = 0;
  private boolean randomMode;
  private int currentIndex = 0;
  /**
   * Stays -1 until start stores the scheduler's task id; stop cancels whatever id is held.
   */
  private int taskId = -1;
  
  public void setInterval(int time) {
    this.interval = time;
  }
  
  public void setIndex(int index) {
    this.currentIndex = index;
  }
  
  public void setRandomMode(boolean randomBroadcast) {
    this.randomMode = randomBroadcast;
  }
  
  /**
   * A 30-second interval gives a 600-tick period, and delay 0 makes the first run happen on the
   * next tick.
   */
  public void start() {
    BukkitScheduler scheduler = aBroadcasts.getInstance().getServer().getScheduler();
    // interval is in seconds, the scheduler period in ticks (20 per second)
    this.taskId = scheduler.scheduleSyncRepeatingTask(aBroadcasts.getInstance(), new BroadcastRunnable(this.currentIndex, this.randomMode), 0L, (this.interval * 20));
  }
  
  public void stop() {
    BukkitScheduler scheduler = aBroadcasts.getInstance().getServer().getScheduler();
    scheduler.cancelTask(this.taskId);
  }
  
}
