// Bukkit API stand-in.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

public class CommandSender {
   public final List<String> messages = new ArrayList<>();
   public String name;
   public List<String> permissions;

   /**
    * Only listed names count, with no op or default permissions as in Bukkit.
    */
   public boolean hasPermission(String permission) {
      return permissions.contains(permission);
   }

   public void sendMessage(String message) {
      messages.add(message);
      System.out.println("[" + name + "] " + message);
   }
}
