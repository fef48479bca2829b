/*
 * A per-player combat tag: a counter of seconds since the last hit, reset through setDuration(0)
 * on each new hit and counted as active while it is below Main.pvpSec.
 */
package ru.zenvibex.nexusrelog;

import org.bukkit.entity.Player;

public class PVPData {
   private Player player;
   private int duration;

   public PVPData(Player player) {
      this.duration = 0;
      this.player = player;
   }

   public boolean isFighting() {
      return this.duration < Main.pvpSec;
   }

   public Player getPlayer() {
      return this.player;
   }

   public void incrementDuration() {
      ++this.duration;
   }

   public int getDuration() {
      return this.duration;
   }

   public void setDuration(int duration) {
      this.duration = duration;
   }
}
