// Minecraft server stand-in.
package net.minecraft.server.v1_12_R1;

import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public interface IChatBaseComponent {
   class ChatSerializer {
      /**
       * Returns only the "text" value as a String, not a component.
       */
      public static String a(String json) {
         return (String) ((Map<?, ?>) new Yaml().load(json)).get("text");
      }
   }
}
