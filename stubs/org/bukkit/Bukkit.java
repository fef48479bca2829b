// Bukkit API stand-in.
package org.bukkit;

import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.entity.Player;

public class Bukkit {
   public static CraftServer server;

   /**
    * Returns the server itself, unlike Bukkit's separate scheduler and plugin manager.
    */
   public static CraftServer getScheduler() {
      return server;
   }

   public static CraftServer getPluginManager() {
      return server;
   }

   public static Player getPlayerExact(String name) {
      return server.players.get(name);
   }
}
