// Bukkit API stand-in.
package org.bukkit;

public class World {
   /**
    * Every world here shares one fixed spawn.
    */
   private static final Location SPAWN = new Location(0, 64, 0);

   public Location getSpawnLocation() {
      return SPAWN;
   }
}
