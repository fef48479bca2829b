/*
 * Bukkit event handlers that drive combat tagging. A hit between two players tags both through
 * PVPManager. Quitting, being kicked or dying clears the tag, and quitting during combat also
 * kills the player. Commands on the configured restricted list are cancelled while the sender is
 * tagged or while the command names a tagged player.
 */
package ru.zenvibex.nexusrelog;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class EventListener implements Listener {

    @EventHandler
    public void onKick(PlayerKickEvent e) {
        Player p = e.getPlayer();
        // A kick clears the tag without the death penalty that onQuit applies.
        if (!PVPManager.isFighting(p)) return;
        PVPManager.remove(p);
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        Player p = e.getPlayer();
        if (!PVPManager.isFighting(p)) return;
        // Leaving during a fight kills the player
        p.setHealth(0);
        PVPManager.remove(p);
    }

    @EventHandler
    public void onCommandPreprocess(PlayerCommandPreprocessEvent e) {
        final Player sender = e.getPlayer();
        if (sender.hasPermission("nexusrelog.ignore")) return;
        // For "/tp Steve", cmd is "tp" and args is " Steve", the rest of the message with its
        // leading space.
        String cmd = e.getMessage().substring(1).split(" ")[0];
        String args = e.getMessage().substring(cmd.length() + 1);
        // The typed command is lowercased, so entries in restrictedCommands only match when
        // written in lower case.
        if (!Main.restrictedCommands.contains(cmd.toLowerCase())) return;
        for (PVPData pvpData : PVPManager.getPVPDatas()) {
            if (sender.getName().equalsIgnoreCase(pvpData.getPlayer().getName())) {
                sender.sendMessage(Main.messagePvPself);
                e.setCancelled(true);
                return;
            }
            // A plain, case-sensitive substring test anywhere in the arguments, unlike the
            // case-insensitive sender check above.
            if (args.contains(pvpData.getPlayer().getName())) {
                sender.sendMessage(Main.messagePvPdoing);
                e.setCancelled(true);
                return;
            }
        }
    }

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onHit(EntityDamageByEntityEvent e) {
        // This handler runs at HIGHEST, after other plugins' handlers, and skips cancelled hits,
        // so damage that was blocked never starts combat.
        if (e.isCancelled()) return;
        if (!(e.getDamager() instanceof Player && e.getEntity() instanceof Player)) return;
        Player damager = (Player) e.getDamager();
        Player damaged = (Player) e.getEntity();
        PVPManager.tryFight(damager);
        PVPManager.tryFight(damaged);
    }

    @EventHandler
    public void onDeath(PlayerDeathEvent e) {
        Player player = e.getEntity();
        if (!PVPManager.isFighting(player)) return;
        player.sendMessage(Main.messageChatPvpExit);
        PVPManager.remove(player);
    }

}
