// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.util.List;
import java.util.Map;

public class FileConfiguration {
   /**
    * Keys are matched whole; dotted paths aren't split into sections as Bukkit does.
    */
   private final Map<String, Object> values;

   public FileConfiguration(Map<String, Object> values) {
      this.values = values;
   }

   public int getInt(String path) {
      return getInt(path, 0);
   }

   public int getInt(String path, int fallback) {
      return (int) values.getOrDefault(path, fallback);
   }

   public boolean getBoolean(String path) {
      return (boolean) values.get(path);
   }

   public String getString(String path) {
      return (String) values.get(path);
   }

   public List<String> getStringList(String path) {
      return (List<String>) values.get(path);
   }
}
