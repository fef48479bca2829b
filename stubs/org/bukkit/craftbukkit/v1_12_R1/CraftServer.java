// CraftBukkit stand-in: the server, with a console.
package org.bukkit.craftbukkit.v1_12_R1;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class CraftServer {
   public final Map<String, CraftPlayer> players = new HashMap<>();
   private final List<Listener> listeners = new ArrayList<>();
   private final Map<Runnable, long[]> tasks = new HashMap<>();
   private final Map<String, Map<String, String>> commands;
   private final JavaPlugin plugin;
   private long tick;

   public CraftServer(File pluginsFolder) throws ReflectiveOperationException {
      Bukkit.server = this;
      Map<?, ?> description = (Map<?, ?>) new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
      commands = (Map<String, Map<String, String>>) description.get("commands");
      plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
      plugin.dataFolder = new File(pluginsFolder, (String) description.get("name"));
      plugin.onEnable();
   }

   public static void main(String[] args) throws Exception {
      CraftServer server = new CraftServer(new File("plugins"));
      Scanner in = new Scanner(System.in);
      while (in.hasNextLine()) server.run(in.nextLine());
   }

   public void run(String line) {
      String[] words = line.split(" +");
      CraftPlayer player = players.get(words[1]);
      if (words[0].equals("join")) {
         player = new CraftPlayer();
         player.name = words[1];
         player.permissions = Arrays.asList(words).subList(2, words.length);
         players.put(words[1], player);
      } else if (words[0].equals("wait")) {
         // Ticks advance only here, twenty per second waited; tasks never run on their own.
         for (int ticks = 20 * Integer.parseInt(words[1]); ticks > 0; ticks--) {
            tick++;
            tasks.forEach((task, times) -> {
               if (times[0] != tick) return;
               times[0] += times[1];
               task.run();
            });
         }
      } else if (player == null || words[0].equals("hit") && !players.containsKey(words[2])) {
         System.out.println("Not online: " + line);
      } else if (words[0].equals("fly")) {
         player.allowFlight = player.flying = true;
      } else if (words[0].equals("creative")) {
         player.gameMode = GameMode.CREATIVE;
      } else if (words[0].equals("hit")) {
         callEvent(new EntityDamageByEntityEvent(player, players.get(words[2])));
      } else if (words[0].equals("chat")) {
         String text = line.split(" +", 3)[2];
         if (!text.startsWith("/")) return;
         PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, text);
         callEvent(event);
         if (event.cancelled) return;
         words = text.substring(1).split(" +");
         Map<String, String> command = commands.get(words[0]);
         if (command == null) {
            player.sendMessage("Ran " + text);
         } else if (!plugin.onCommand(player, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length))) {
            player.sendMessage(command.get("usage").replace("<command>", words[0]));
         }
      } else if (words[0].equals("kill")) {
         player.setHealth(0);
      } else if (words[0].matches("quit|kick")) {
         callEvent(words[0].equals("quit") ? new PlayerQuitEvent(player) : new PlayerKickEvent(player));
         players.remove(words[1]);
      }
   }

   /**
    * The plugin argument is ignored.
    */
   public void registerEvents(Listener listener, JavaPlugin plugin) {
      listeners.add(listener);
   }

   public void callEvent(Object event) {
      for (Listener listener : listeners) {
         for (Method method : listener.getClass().getMethods()) {
            try {
               if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) method.invoke(listener, event);
            } catch (ReflectiveOperationException e) {
               throw new RuntimeException(e);
            }
         }
      }
   }

   /**
    * Returns no task id, and tasks are keyed by Runnable, so scheduling the same one again
    * replaces it.
    */
   public void scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
      tasks.put(task, new long[] {tick + delay, period});
   }
}
