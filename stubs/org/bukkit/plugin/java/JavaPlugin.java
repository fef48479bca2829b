// Bukkit API stand-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
   public File dataFolder;

   public abstract void onEnable();

   public abstract boolean onCommand(CommandSender sender, Command command, String label, String[] args);

   public void saveDefaultConfig() {
      File file = new File(dataFolder, "config.yml");
      dataFolder.mkdirs();
      try {
         if (!file.exists()) Files.copy(getClass().getResourceAsStream("/config.yml"), file.toPath());
      } catch (IOException e) {
         throw new RuntimeException(e);
      }
   }

   /**
    * Reads the file anew on each call, with no caching or built-in defaults as Bukkit has; a
    * missing file throws.
    */
   public FileConfiguration getConfig() {
      try {
         return new FileConfiguration((Map<String, Object>) new Yaml().load(Files.newInputStream(new File(dataFolder, "config.yml").toPath())));
      } catch (IOException e) {
         throw new RuntimeException(e);
      }
   }
}
