// Bukkit API stand-in.
package org.bukkit.entity;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.PlayerDeathEvent;

public class Player extends CommandSender implements Entity {
   public Location location = getWorld().getSpawnLocation();
   public double health = 20;
   public GameMode gameMode = GameMode.SURVIVAL;
   public boolean allowFlight, flying;
   public float walkSpeed = 0.2F;

   public String getName() {
      return name;
   }

   public void setHealth(double health) {
      this.health = health;
      if (health <= 0) Bukkit.server.callEvent(new PlayerDeathEvent(this));
   }

   public GameMode getGameMode() {
      return gameMode;
   }

   public boolean isFlying() {
      return flying;
   }

   /**
    * No check here; Bukkit throws when flight is set while allowFlight is false.
    */
   public void setFlying(boolean flying) {
      this.flying = flying;
   }

   public void setAllowFlight(boolean allowFlight) {
      this.allowFlight = allowFlight;
   }

   public float getWalkSpeed() {
      return walkSpeed;
   }

   public void setWalkSpeed(float walkSpeed) {
      this.walkSpeed = walkSpeed;
   }

   /**
    * Returns nothing and fires no teleport event, unlike Bukkit's boolean teleport.
    */
   public void teleport(Location location) {
      this.location = location;
      System.out.println(name + " is at " + location);
   }

   public void teleport(Player player) {
      teleport(player.location);
   }

   public World getWorld() {
      return new World();
   }
}
