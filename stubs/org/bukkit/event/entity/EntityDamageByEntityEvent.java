// Bukkit API stand-in.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageByEntityEvent {
   private final Entity damager, entity;
   public boolean cancelled;

   /**
    * Takes no damage amount or cause, unlike Bukkit's constructor.
    */
   public EntityDamageByEntityEvent(Entity damager, Entity entity) {
      this.damager = damager;
      this.entity = entity;
   }

   public Entity getDamager() {
      return damager;
   }

   public Entity getEntity() {
      return entity;
   }

   public boolean isCancelled() {
      return cancelled;
   }
}
