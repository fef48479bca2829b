/*
 * Drives the plugin through the stub server: each test builds a CraftServer in a temporary folder,
 * which enables the plugin, then feeds it console lines (join, hit, wait, chat, quit, kick, kill).
 * It checks the messages each player recorded, player state, and PVPManager.isFighting. start
 * empties PVPManager's fight data before building each server, so no fight carries over from an
 * earlier test. Expected texts come from Main's message fields, so they follow the loaded config.
 */
package ru.zenvibex.nexusrelog;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static ru.zenvibex.nexusrelog.PVPManager.isFighting;

import java.nio.file.Files;
import java.nio.file.Path;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class NexusRelogTest {
   @Rule
   public TemporaryFolder folder = new TemporaryFolder();
   private CraftServer server;
   private Player a, b, s;

   @Before
   public void start() throws Exception {
      PVPManager.getPVPDatas().clear();
      server = new CraftServer(folder.getRoot());
      // Words after a name become that player's permission list: S may teleport, P has bypass and
      // ignore, and A and B have none.
      run("join A", "join B", "join S nexusrelog.teleport", "join P nexusrelog.bypass nexusrelog.ignore");
      a = Bukkit.getPlayerExact("A");
      b = Bukkit.getPlayerExact("B");
      s = Bukkit.getPlayerExact("S");
   }

   private void run(String... lines) {
      for (String line : lines) server.run(line);
   }

   @Test
   public void startReadsSavedConfig() throws Exception {
      Path config = folder.getRoot().toPath().resolve("NexusRelog/config.yml");
      // Edits the config the first server saved, so a second server must read pvpSec 2 from disk
      // rather than the bundled file.
      Files.write(config, new String(Files.readAllBytes(config)).replace("pvpSec: 10", "pvpSec: 2").getBytes());
      new CraftServer(folder.getRoot());
      assertEquals(2, Main.pvpSec);
   }

   @Test
   public void hitPutsBothInFight() {
      // Starting above the 0.2 default shows that entering a fight lowers walk speed to at most
      // 0.2.
      b.walkSpeed = 0.5F;
      run("fly A", "hit A B");
      assertEquals(asList(Main.messagePvPunfly, Main.messageChatPvpEnter), a.messages);
      assertFalse(a.flying || a.allowFlight || b.walkSpeed > 0.2F);
      assertTrue(isFighting(a) && isFighting(b));
   }

   @Test
   public void fightTimerCountsDown() {
      // wait 9 runs 180 stub ticks; message 1 follows the chat enter notice and must be the action
      // bar with 3 seconds left.
      run("hit A B", "wait 9");
      assertEquals("ACTIONBAR: " + String.format(Main.messageFightTimeLeft, 3), a.messages.get(1));
      // One more second ends the fight, so the exit chat and exit action bar are expected as
      // messages 5 and 6.
      run("wait 1");
      assertEquals(asList(Main.messageChatPvpExit, "ACTIONBAR: " + Main.messageBarPvpExit), a.messages.subList(4, 6));
      assertFalse(isFighting(a));
   }

   @Test
   public void restrictedCommandsAreBlocked() {
      // A's /SPAWN gets messagePvPself and no "Ran" echo, so it was cancelled; S's /tp to fighting
      // Btp gets messagePvPdoing.
      run("join Btp", "hit A Btp", "chat A /SPAWN", "chat S /tp Btp");
      assertEquals(asList(Main.messageChatPvpEnter, Main.messagePvPself), a.messages);
      assertEquals(asList(Main.messagePvPdoing), s.messages);
   }

   @Test
   public void quitInFightKills() {
      run("hit A B", "quit A");
      // Health 0 shows that quitting mid-fight kills the player; the exit notice follows the enter
      // notice.
      assertEquals(0, a.health, 0);
      assertEquals(Main.messageChatPvpExit, a.messages.get(1));
   }

   @Test
   public void kickInFightLeavesFight() {
      run("hit A B", "kick A");
      // Unlike a quit, a kick keeps full health of 20 yet still clears the fight.
      assertEquals(20, a.health, 0);
      assertFalse(isFighting(a));
   }

   @Test
   public void deathEndsFight() {
      run("hit A B", "kill A");
      assertEquals(Main.messageChatPvpExit, a.messages.get(1));
      assertFalse(isFighting(a));
   }

   @Test
   public void teleportMovesPlayer() {
      // Moves A off the shared spawn; stub locations compare by identity, so each move can be told
      // apart.
      a.teleport(new Location(5, 70, 5));
      // Two names move B to A; one name sends A to spawn, where S still stands.
      run("chat S /nrtp B A");
      assertEquals(a.location, b.location);
      run("chat S /nrtp A");
      assertEquals(s.location, a.location);
      assertEquals(asList(Main.messagePlayerTeleportedToPlayer, String.format(Main.messagePlayerTeleportedOnSpawn, "A")), s.messages);
   }

   @Test
   public void hitRules() {
      // Without a reset, ten seconds after the first hit would end A's fight, as
      // fightTimerCountsDown shows, so the second hit must restart the timer; A keeps flying in
      // creative.
      run("creative A", "fly A", "hit P A", "wait 5", "hit P A", "wait 5");
      assertTrue(isFighting(a) && a.flying);
      // Neither a cancelled hit nor a hit from a non-player entity may start a fight for B, and P
      // never enters one.
      EntityDamageByEntityEvent hit = new EntityDamageByEntityEvent(a, b);
      hit.cancelled = true;
      server.callEvent(hit);
      server.callEvent(new EntityDamageByEntityEvent(new Entity() {
      }, b));
      assertFalse(isFighting(b) || isFighting(Bukkit.getPlayerExact("P")));
   }

   @Test
   public void commandRules() {
      // P, holding bypass, may /tp to fighting A, and /msg stays allowed for a fighter; the stub
      // echoes "Ran" for commands it doesn't know.
      run("hit A B", "chat P /tp A", "chat A /msg");
      assertEquals("Ran /tp A", Bukkit.getPlayerExact("P").messages.get(0));
      assertEquals("Ran /msg", a.messages.get(1));
   }

   @Test
   public void teleportErrors() {
      // A lacks the permission; with no arguments onCommand returns false and S gets the
      // plugin.yml usage line; an unknown first or second name gives its own message.
      run("chat A /nrtp B", "chat S /nrtp", "chat S /nrtp X", "chat S /nrtp A X");
      assertEquals(asList(Main.messageNoPerms), a.messages);
      assertEquals(asList("/nrtp <player> [target]", Main.messagePlayerNotFound, Main.messageSecondPlayerNotFound), s.messages);
   }
}
