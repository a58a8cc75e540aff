/*
 * Runs whole rounds on a fresh server. It checks the role draw, the protection time, spawn
 * placement, the MOTD and the sidebar. It then follows the time-out win for the innocents and the
 * restart that sends everyone to Lobby01 and stops the server. Finally it checks the stats written
 * by then and the hidden spectator made of a late joiner.
 */
package me.de.leon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.server.v1_8_R3.MinecraftServer;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The round, and joining it. */
class RoundTest {

    @Test
    void everyPlayerIsDrawnIntoOneRole(@TempDir Path dir) throws Exception {
        for (int round = 0; round < 10; round++) {
            // Each draw gets its own folder, because TestServer writes server.properties and the
            // plug-in writes its config into it.
            String out = new TestServer(Files.createDirectory(dir.resolve("r" + round))).startRound(11);
            // In each of the ten draws, eleven players split into 3 traitors, 2 detectives and 6
            // innocents.
            assertEquals(3, TestServer.told(out, "Du bist Traitor!").size());
            assertEquals(2, TestServer.told(out, "Du bist Dedektive!").size(), out);
            assertEquals(6, TestServer.told(out, "Du bist Inocent!").size());
        }
    }

    @Test
    void roundRunsFromCountdownToTimeOutAndShutdown(@TempDir Path dir) throws Exception {
        TestServer s = new TestServer(dir);
        String out = s.startRound(3);
        assertTrue(out.contains("[p2] §7[§4TTT§7] §7Die Schutzzeit endet in §e30 §7Sekunden."));
        String t = TestServer.told(out, "Du bist Traitor!").get(0);
        List<String> innocents = TestServer.told(out, "Du bist Inocent!");
        // Three players give one traitor, two innocents and no detective.
        assertEquals(2, innocents.size());
        Set<Double> spawns = new HashSet<>();
        for (Player player : s.server.getOnlinePlayers()) {
            spawns.add(player.getLocation().getX());
        }
        // Each player stands on a different spawn set by startRound, at x 10, 20 and 30.
        assertEquals(new HashSet<>(java.util.Arrays.asList(10.0, 20.0, 30.0)), spawns);
        assertEquals("&cIngame;world", MinecraftServer.getServer().getMotd());
        String sidebar = s.player(t).getScoreboard().getObjective(DisplaySlot.SIDEBAR).toString();
        // The sidebar title carries the remaining time, just under ten minutes, and the sidebar
        // shows the player's own role.
        assertTrue(sidebar.startsWith("§bTroubleinTrapTown §8┃ §709:5") && sidebar.contains("§8» §cTraitor"), sidebar);

        // /start during the round is refused, and 600 ticks run the clock out.
        s.run("cmd p1 start", "tick 600");
        out = s.printed();
        assertTrue(out.contains("[p1] §7[§4TTT§7] §cDas Spiel ist bereist gestartet!"));
        assertTrue(out.contains("[" + t + "] §7[§4TTT§7] §a§lDie Innocents konnten den Angriff der Traitor überleben."));
        // The end of the round does not stop the server at once. Twenty more ticks bring the
        // restart countdown, send three Connect Lobby01 messages and shut the server down.
        assertTrue(s.server.running);
        s.run("tick 20");
        out = s.printed();
        assertTrue(out.contains("[p3] §7[§4TTT§7] §7Der Server startet in §e1 §7Sekunden neu!"));
        assertEquals(3, TestServer.told(out, "BungeeCord: Connect Lobby01").size());
        assertFalse(s.server.running);
        // By then the stats are stored: the innocents get a win and 20 karma, and the traitor gets
        // a game but no win.
        assertEquals(1, TestServer.stat(innocents.get(0), "Siege"));
        assertEquals(20, TestServer.stat(innocents.get(1), "KARMA"));
        assertEquals(0, TestServer.stat(t, "Siege"));
        assertEquals(1, TestServer.stat(t, "SPIELE"));
    }

    @Test
    void joinerDuringTheRoundSpectatesHidden(@TempDir Path dir) throws Exception {
        TestServer s = new TestServer(dir);
        s.startRound(3);
        s.run("join p9");
        Player spectator = s.player("p9");
        assertEquals(GameMode.SPECTATOR, spectator.getGameMode());
        assertTrue(s.player("p1").hidden.contains(spectator));
        assertNotEquals(0.5, spectator.getLocation().getX());
        assertEquals("", s.printed());
    }
}
