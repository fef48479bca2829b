// Bukkit API stand-in.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerKickEvent {
   private final Player player;

   /**
    * Takes no kick reason or leave message.
    */
   public PlayerKickEvent(Player player) {
      this.player = player;
   }

   public Player getPlayer() {
      return player;
   }
}
