// Stand-in for Minecraft's chat text, read from JSON (which YAML reads).
package net.minecraft.server.v1_12_R1;

import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public class IChatBaseComponent {
   public final String text;

   private IChatBaseComponent(String text) {
      this.text = text;
   }

   public static class ChatSerializer {
      public static IChatBaseComponent a(String json) {
         return new IChatBaseComponent((String) ((Map<?, ?>) new Yaml().load(json)).get("text"));
      }
   }
}
