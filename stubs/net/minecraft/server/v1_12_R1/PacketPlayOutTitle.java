// Minecraft server stand-in.
package net.minecraft.server.v1_12_R1;

public class PacketPlayOutTitle {
   public final String line;

   /**
    * Fade times are ignored; only action and text are kept.
    */
   public PacketPlayOutTitle(EnumTitleAction action, String text, int fadeIn, int stay, int fadeOut) {
      line = action + ":" + text;
   }

   public enum EnumTitleAction {
      ACTIONBAR
   }
}
