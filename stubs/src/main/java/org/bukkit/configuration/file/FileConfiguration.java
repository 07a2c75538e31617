// Stand-in for the Bukkit API: the values of a plug-in's config.yml.
package org.bukkit.configuration.file;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FileConfiguration {
  
  /**
   * Paths are plain top-level keys here; Bukkit also splits paths on dots into nested sections.
   */
  private final Map<String, Object> values;
  
  public FileConfiguration(Map<String, Object> values) {
    this.values = values;
  }
  
  public String getString(String path) {
    Object value = this.values.get(path);
    return value == null ? null : value.toString();
  }
  
  public boolean getBoolean(String path) {
    return Boolean.TRUE.equals(this.values.get(path));
  }
  
  public int getInt(String path) {
    Object value = this.values.get(path);
    return value instanceof Number ? ((Number)value).intValue() : 0;
  }
  
  public List<String> getStringList(String path) {
    List<String> list = new ArrayList<>();
    if (this.values.get(path) instanceof List) {
      for (Object value : (List<?>)this.values.get(path)) {
        list.add(String.valueOf(value));
      }
    }
    return list;
  }
  
}
