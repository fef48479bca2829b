// Bukkit API stand-in.
package org.bukkit;

/**
 * Equality is identity here; Bukkit compares world and coordinates.
 */
public class Location {
   private final String text;

   public Location(double x, double y, double z) {
      text = x + ", " + y + ", " + z;
   }

   public String toString() {
      return text;
   }
}
