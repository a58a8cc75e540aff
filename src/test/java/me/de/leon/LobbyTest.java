package me.de.leon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The lobby: countdown, commands and logins. */
class LobbyTest {

    @Test
    void countdownFallsOneASecondAndStopsBelowMinPlayers(@TempDir Path dir) throws Exception {
        TestServer s = new TestServer(dir);
        s.run("join p1", "join p2", "join p3", "tick 5");
        assertEquals(56, s.player("p1").getLevel());
        assertEquals(1, TestServer.told(s.printed(), "§7Das Spiel startet in §e60 §7Sekunden.").size() / 3);

        s.run("quit p3", "quit p2", "tick 1", "join p2", "tick 1");
        assertTrue(s.printed().contains("[p1] §7[§4TTT§7] §cEs sind nicht genügend Spieler online."));
        assertEquals(60, s.player("p1").getLevel());
    }
}
