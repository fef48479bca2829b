// Stand-in for Minecraft's title packet.
package net.minecraft.server.v1_12_R1;

public class PacketPlayOutTitle {
   public final String line;

   public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text, int fadeIn, int stay, int fadeOut) {
      line = action + ":" + text.text;
   }

   public enum EnumTitleAction {
      ACTIONBAR
   }
}
