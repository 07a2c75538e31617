/*
 * Static getters over the plugin's live configuration. Each one reads its key again on every call,
 * so a reload takes effect on the next read.
 */
package dev.lanmeto.abroadcasts.utils;

import dev.lanmeto.abroadcasts.aBroadcasts;

public class Config {
  
  public enum prefixType {
    BROADCAST, CHAT
  }
  
  public static String getPrefix(prefixType type) {
    if (type == prefixType.BROADCAST) {
      return aBroadcasts.getInstance().getConfig().getString("broadcastPrefix"); 
    } else if (type == prefixType.CHAT) {
      return aBroadcasts.getInstance().getConfig().getString("chatPrefix"); 
    }
    // Neither enum value reaches this line; only a null type does.
    return null;
  }
  
  public static boolean getBroadcastToConsole() {
    return aBroadcasts.getInstance().getConfig().getBoolean("broadcastIntoConsole");
  }
  public static int getBroadcastInterval() {
    return aBroadcasts.getInstance().getConfig().getInt("broadcastInterval");
  }
  
  public static String getBroadcast(int index) {
    // The index must lie in 0..getTotalBroadcasts()-1. The list is reread on each call, so callers
    // should check the size just before calling.
    return aBroadcasts.getInstance().getConfig().getStringList("broadcasts").get(index);
  }
  public static int getTotalBroadcasts() {
    return aBroadcasts.getInstance().getConfig().getStringList("broadcasts").size();
  }
  
  public static boolean getRandomBroadcast() {
    return aBroadcasts.getInstance().getConfig().getBoolean("randomBroadcast");
  }
  
}
