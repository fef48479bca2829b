/*
 * Plugin entry point. On enable it loads numbers and colour-coded messages from config into static
 * fields shared with the other classes, starts a once-per-second task that ages every combat tag,
 * and registers EventListener. The task ends tags that reach pvpSec seconds and shows an
 * action-bar countdown near the end. onCommand teleports a player to spawn or to another player,
 * listing the target in allowedTeleport only while that teleport call runs.
 */
package ru.zenvibex.nexusrelog;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.v1_12_R1.IChatBaseComponent;
import net.minecraft.server.v1_12_R1.PacketPlayOutTitle;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.craftbukkit.v1_12_R1.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
   public static Main instance;
   public static int pvpSec;
   public static int tpCooldown;
   public static String messagePvPdoing;
   public static String messagePvPself;
   public static String messagePvPunfly;
   public static String messagePvPtpDelay;
   public static String messageNoPerms;
   public static String messageChatPvpExit;
   public static String messageChatPvpEnter;
   public static String messageBarPvpExit;
   public static String messageFightTimeLeft;
   public static String messagePlayerNotFound;
   public static String messagePlayerTeleportedOnSpawn;
   public static String messageSecondPlayerNotFound;
   public static String messagePlayerTeleportedToPlayer;
   public static String messageTeleportationCancelled;
   public static String messageTeleporting;
   public static String messageDenyPVPTp;
   public static boolean allowTp;
   public static List<String> restrictedCommands;
   public static List<Player> allowedTeleport = new ArrayList<>();

   public void onEnable() {
      instance = this;
      this.saveDefaultConfig();
      FileConfiguration cfg = this.getConfig();
      // Seconds a tag lasts without new hits; 10 when the key is absent.
      pvpSec = cfg.getInt("pvpSec", 10);
      tpCooldown = cfg.getInt("tpCooldown");
      allowTp = cfg.getBoolean("allowTp");
      // Config text uses '&' for colour codes; swapping it for '§' turns it into Minecraft
      // formatting codes.
      messagePvPdoing = cfg.getString("messagePvPdoing").replace('&', '§');
      messagePvPself = cfg.getString("messagePvPself").replace('&', '§');
      messagePvPunfly = cfg.getString("messagePvPunfly").replace('&', '§');
      messagePvPtpDelay = cfg.getString("messagePvPtpDelay").replace('&', '§');
      messageNoPerms = cfg.getString("messageNoPerms").replace('&', '§');
      messageChatPvpEnter = cfg.getString("messageChatPvpEnter").replace('&', '§');
      messageChatPvpExit = cfg.getString("messageChatPvpExit").replace('&', '§');
      messageBarPvpExit = cfg.getString("messageBarPvpExit").replace('&', '§');
      messageFightTimeLeft = cfg.getString("messageFightTimeLeft").replace('&', '§');
      messagePlayerNotFound = cfg.getString("messagePlayerNotFound").replace('&', '§');
      messageSecondPlayerNotFound = cfg.getString("messageSecondPlayerNotFound").replace('&', '§');
      messagePlayerTeleportedOnSpawn = cfg.getString("messagePlayerTeleportedOnSpawn").replace('&', '§');
      messagePlayerTeleportedToPlayer = cfg.getString("messagePlayerTeleportedToPlayer").replace('&', '§');
      messageTeleportationCancelled = cfg.getString("messageTeleportationCancelled").replace('&', '§');
      messageTeleporting = cfg.getString("messageTeleporting").replace('&', '§');
      messageDenyPVPTp = cfg.getString("messageDenyPVPTp").replace('&', '§');
      restrictedCommands = cfg.getStringList("restrictedCommands");
      // A delay and period of 20 ticks make the task run about once per second.
      Bukkit.getScheduler().scheduleSyncRepeatingTask(this, () -> {
         // Iterates over a copy because PVPManager.remove changes the live list inside the loop.
         for (PVPData pvpData : ImmutableList.copyOf(PVPManager.getPVPDatas())) {
            Player p = pvpData.getPlayer();
            pvpData.incrementDuration();
            if (!pvpData.isFighting()) {
               p.sendMessage(messageChatPvpExit);
               this.sendActionBar(p, messageBarPvpExit);
               PVPManager.remove(pvpData);
            } else {
               // With pvpSec 10, a duration of 7 after this tick gives timeLeft 3, so the
               // countdown shows 3, 2 and 1; at duration 10 the tag ends instead.
               int timeLeft = pvpSec - pvpData.getDuration();
               if (timeLeft < 4) {
                  this.sendActionBar(p, String.format(messageFightTimeLeft, timeLeft));
               }
            }
         }
      }, 20L, 20L);
      Bukkit.getPluginManager().registerEvents(new EventListener(), this);
   }

   public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
      if (!sender.hasPermission("nexusrelog.teleport")) {
         sender.sendMessage(messageNoPerms);
         return true;
      } else if (args.length < 1) {
         // Returning false makes Bukkit reply with the command's usage text.
         return false;
      } else {
         Player targeted = Bukkit.getPlayerExact(args[0]);
         if (targeted == null) {
            sender.sendMessage(messagePlayerNotFound);
            return true;
         } else if (args.length < 2) {
            allowedTeleport.add(targeted);
            targeted.teleport(targeted.getWorld().getSpawnLocation());
            allowedTeleport.remove(targeted);
            sender.sendMessage(String.format(messagePlayerTeleportedOnSpawn, targeted.getName()));
            return true;
         } else {
            Player destination = Bukkit.getPlayerExact(args[1]);
            if (destination == null) {
               sender.sendMessage(messageSecondPlayerNotFound);
               return true;
            } else {
               allowedTeleport.add(targeted);
               targeted.teleport(destination);
               allowedTeleport.remove(targeted);
               sender.sendMessage(messagePlayerTeleportedToPlayer);
               return true;
            }
         }
      }
   }

   private void sendActionBar(Player player, String message) {
      try {
         // Wraps the message in a JSON chat component with a leading space and sends it as an
         // action-bar title packet directly on the player's connection, which needs the
         // CraftBukkit player class; any failure is only printed.
         PacketPlayOutTitle ppot = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.ACTIONBAR, IChatBaseComponent.ChatSerializer.a("{\"text\": \" " + message + "\"}"), 200, 3000, 900);

         ((CraftPlayer)player).getHandle().playerConnection.sendPacket(ppot);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
