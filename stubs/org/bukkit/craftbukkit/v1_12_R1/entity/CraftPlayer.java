// CraftBukkit stand-in; also the player's connection.
package org.bukkit.craftbukkit.v1_12_R1.entity;

import net.minecraft.server.v1_12_R1.PacketPlayOutTitle;
import org.bukkit.entity.Player;

public class CraftPlayer extends Player {
   public final CraftPlayer playerConnection = this;

   public CraftPlayer getHandle() {
      return this;
   }

   /**
    * Packets arrive as plain chat messages and are recorded in messages.
    */
   public void sendPacket(PacketPlayOutTitle packet) {
      sendMessage(packet.line);
   }
}
