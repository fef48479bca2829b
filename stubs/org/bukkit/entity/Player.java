// Stand-in for Bukkit's player.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;
import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.PlayerDeathEvent;

public class Player implements Entity, CommandSender {
   public final List<String> messages = new ArrayList<>();
   public Location location = getWorld().getSpawnLocation();
   public double health = 20;
   public GameMode gameMode = GameMode.SURVIVAL;
   public boolean allowFlight, flying;
   public float walkSpeed = 0.2F;
   public String name;
   public List<String> permissions;

   public String getName() {
      return name;
   }

   public boolean hasPermission(String permission) {
      return permissions.contains(permission);
   }

   public void sendMessage(String message) {
      messages.add(message);
      System.out.println("[" + name + "] " + message);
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
