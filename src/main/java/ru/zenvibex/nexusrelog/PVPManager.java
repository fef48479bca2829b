/*
 * A static registry of combat tags held in one list shared with Main's timer and EventListener;
 * lookups scan it linearly by player.
 */
package ru.zenvibex.nexusrelog;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;

public class PVPManager {
   private static List<PVPData> pvpDatas = new ArrayList<>();

   public static List<PVPData> getPVPDatas() {
      return pvpDatas;
   }

   public static PVPData getData(Player player) {
      // Returns the first matching entry, or null when the player has no tag.
      return pvpDatas.stream().filter(data -> data.getPlayer().equals(player)).findAny().orElse(null);
   }

   public static void remove(Player p) {
      PVPData pvpData = getData(p);
      if (pvpData != null) {
         pvpDatas.remove(pvpData);
      }
   }

   public static void tryFight(Player p) {
      if(p.hasPermission("nexusrelog.bypass")) { return; }
      // An active tag is only refreshed. Otherwise a new entry is added, and a non-creative player
      // loses flight and has walk speed reset to 0.2, warned first if they were flying or moving
      // faster.
      if (isFighting(p)) {
         getData(p).setDuration(0);
      } else {
         if (!p.getGameMode().equals(GameMode.CREATIVE)) {
            if (p.isFlying() || p.getWalkSpeed() > 0.2F) {
               p.sendMessage(Main.messagePvPunfly);
            }

            p.setAllowFlight(false);
            p.setFlying(false);
            p.setWalkSpeed(0.2F);
         }

         p.sendMessage(Main.messageChatPvpEnter);
         add(p);
      }
   }

   public static boolean isFighting(Player p) {
      PVPData pvpData = getData(p);
      return pvpData != null && pvpData.isFighting();
   }

   public static void remove(PVPData pvpData) {
      pvpDatas.remove(pvpData);
   }

   public static void add(Player player) {
      pvpDatas.add(new PVPData(player));
   }
}
