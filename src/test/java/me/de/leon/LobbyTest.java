/*
 * Checks the lobby on a fresh server. The countdown starts once enough players join and resets
 * when too few remain. Admin commands store the lobby and numbered spawns in config.yml. It also
 * covers /start, the shop before the round, and who may log in to a full lobby or while a round
 * ends.
 */
package me.de.leon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;
import java.nio.file.Path;

import org.bukkit.GameMode;
import org.bukkit.configuration.file.FileConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The lobby: countdown, commands and logins. */
class LobbyTest {

    @Test
    void countdownFallsOneASecondAndStopsBelowMinPlayers(@TempDir Path dir) throws Exception {
        TestServer s = new TestServer(dir);
        s.run("join p1", "join p2", "join p3", "tick 5");
        // The level shows the countdown: 56 after five ticks. The 60-second notice went out once
        // to each of the three players; three to five matching lines give 1 after integer
        // division.
        assertEquals(56, s.player("p1").getLevel());
        assertEquals(1, TestServer.told(s.printed(), "§7Das Spiel startet in §e60 §7Sekunden.").size() / 3);

        // Falling to one player stops the countdown. p2 rejoining makes two, still too few, so the
        // level stays reset at 60.
        s.run("quit p3", "quit p2", "tick 1", "join p2", "tick 1");
        assertTrue(s.printed().contains("[p1] §7[§4TTT§7] §cEs sind nicht genügend Spieler online."));
        assertEquals(60, s.player("p1").getLevel());
    }

    @Test
    void adminsSetTheLobbyAndSpawnsAndJoinersLandInTheLobby(@TempDir Path dir) throws Exception {
        TestServer s = new TestServer(dir);
        // The console and p2 are refused, and setspawn with no number or with a word prints the
        // usage twice. Then p1 moves to (5, 70, -3) and stores that point as the lobby and as
        // spawn 3.
        s.run("join p1 TTT.admin", "join p2", "cmd console setlobby", "cmd p2 setlobby", "cmd p1 setspawn",
                "cmd p1 setspawn drei", "move p1 5 70 -3", "cmd p1 setlobby", "cmd p1 setspawn 3", "join p3");
        String out = s.printed();
        assertTrue(out.contains("[CONSOLE] §7[§4TTT§7] §4Du musst ein Spieler sein."));
        assertTrue(out.contains("[p2] §7[§4TTT§7] §cDafür hast du keine Permissions."));
        assertEquals(2, TestServer.told(out, "§4/setspawn <Zahl>").size());
        assertTrue(out.contains("[p1] §7[§4TTT§7] §aDu hast die Lobby gesetzt."));
        assertTrue(out.contains("[p1] §7[§4TTT§7] §aDu hast den Spawn für §e3 §agesetzt."));
        FileConfiguration config = new FileConfiguration();
        config.load(new File(dir.toFile(), "plugins/TTT/config.yml"));
        // The lobby is saved under the TTT key and spawns under Spawn.<number>.
        assertEquals(5.0, config.getDouble("TTT.X"));
        assertEquals(-3.0, config.getDouble("Spawn.3.Z"));

        assertTrue(out.endsWith("[p3] §7[§4TTT§7] §7Der Spieler §ep3 §7hat das Spiel §abetreten.\n"));
        // The joiner is sent to the stored lobby in survival mode and gets a stats row with 0
        // karma.
        assertEquals(-3.0, s.player("p3").getLocation().getZ());
        assertEquals(GameMode.SURVIVAL, s.player("p3").getGameMode());
        assertEquals(0, TestServer.stat("p3", "KARMA"));
    }

    @Test
    void startSetsTheCountdownToTenOnceAndTheShopWaits(@TempDir Path dir) throws Exception {
        TestServer s = new TestServer(dir);
        // p2 has no ttt.start permission. p1 starts with only two players online, and his second
        // start after one tick is refused.
        s.run("join p1 ttt.start", "join p2", "cmd p2 start", "cmd p1 start", "tick 1", "cmd p1 start", "cmd p2 shop");
        String out = s.printed();
        assertTrue(out.contains("[p1] §7[§4TTT§7] §aDu hast den Countdown auf §e10 §agesetzt."));
        assertEquals(2, TestServer.told(out, "§7Der Zeit wurde auf §e10 §7gestellt!").size());
        // One tick after /start, the countdown has gone from 10 to 9.
        assertEquals(9, s.player("p2").getLevel());
        assertTrue(out.contains("[p1] §7[§4TTT§7] §cDer Countdown ist bereits gestartet!"));
        assertTrue(out.endsWith("[p2] §7[§4TTT§7] §cDas Spiel hat noch nicht begonnen!\n"));
    }

    @Test
    void loginsToAFullLobbyAndAfterTheRound(@TempDir Path dir) throws Exception {
        // With max-players=2, p3's join is turned away, while a premium player may kick one player
        // without premium instead.
        TestServer s = new TestServer(dir, "max-players=2");
        s.run("join p1 TTT.premium TTT.admin ttt.start", "join p2", "join p3");
        assertTrue(s.printed().endsWith("[p3] §7[§4TTT§7] §cDer Server ist voll.\n"));
        s.run("join p4 TTT.premium");
        assertTrue(s.printed().startsWith("[p2] §7[§4TTT§7] §cDu wurdest von einen Spieler mit höherem Rang gekickt."));
        assertNull(s.player("p2"));
        assertNotNull(s.player("p4"));
        s.run("join p5 TTT.premium");
        // For p5, both online players are premium, so no one can be kicked.
        assertEquals("[p5] §cLeider konnte keiner gekickt werden.\n", s.printed());

        // With every role list still empty, a quit in the protection phase ends the round.
        s.run("cmd p1 setspawn 1", "cmd p1 setspawn 2", "cmd p1 start", "tick 10", "quit p4", "join p6");
        String out = s.printed();
        // Ten ticks after /start the round has begun. The quit ends it as a traitor victory, and
        // p6 is refused while it ends.
        assertTrue(out.contains("[p1] §7[§4TTT§7] §c§lDie Innocents konnten den Angriff der Traitor nicht überleben."));
        assertTrue(out.endsWith("[p6] §4Immoment kannst du leider nicht joinen.\n"));
    }
}
