/*
 * Checks /stats against a stored row and against a fresh player. It also checks how rows are
 * created and updated: a player gets one row at first join, and game counts are written only when
 * that player's stats are flushed.
 */
package me.de.leon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** /stats, and the storage rules it rests on. */
class StatsTest {

    @Test
    void statsOfOneselfOfAnOfflineNameAndNotOfTheConsole(@TempDir Path dir) throws Exception {
        TestServer s = new TestServer(dir);
        // Steve's row holds 7 kills, 2 deaths, 9 wins, 12 games and 30 karma, in table column
        // order.
        TestServer.sql("INSERT INTO TTT VALUES (?, 7, 2, 9, 12, 30)", Player.offlineUUID("Steve").toString());
        s.run("join p1", "cmd p1 stats");
        String own = s.printed();
        assertTrue(own.contains("[p1] §7[§4TTT§7] §7Spieler §8» §ep1"), own);
        // A fresh player shows zeros and rank 2, behind Steve.
        assertTrue(own.contains("Kills §8» §e0") && own.contains("Niederlagen §8» §e0") && own.contains("Rang §8» §e2"), own);

        s.run("cmd p1 stats Steve");
        String other = s.printed();
        assertTrue(other.contains("Spieler §8» §eSteve") && other.contains("Kills §8» §e7") && other.contains("Deaths §8» §e2"), other);
        // K/D is 7 / 2 shown to two places, and the decimal separator depends on the default
        // locale.
        assertTrue(other.contains("K/D §8» §e3.50") || other.contains("K/D §8» §e3,50"), other);
        // Defeats are games minus wins, 12 - 9 = 3, and Steve ranks first.
        assertTrue(other.contains("Karma §8» §e30") && other.contains("Niederlagen §8» §e3") && other.contains("Rang §8» §e1"), other);

        s.run("cmd console stats");
        assertEquals("[CONSOLE] §7[§4TTT§7] Du musst ein Spieler sein.\n", s.printed());
    }

    @Test
    void rowsStartAtZeroOnceAndTakeTheRoundsChanges(@TempDir Path dir) throws Exception {
        TestServer s = new TestServer(dir);
        s.run("join p1 TTT.admin ttt.start", "join p2", "quit p2", "join p2");
        assertEquals(0, TestServer.stat("p2", "SPIELE"));
        assertEquals(1, TestServer.stat("p2", "COUNT(*)"), "a second join adds no second row");

        // Two players start a round. p2 quitting mid-round writes his stats, while p1's stay only
        // in MySQLUtils' maps.
        s.run("cmd p1 setspawn 1", "cmd p1 setspawn 2", "cmd p1 start", "tick 10", "quit p2");
        assertEquals(1, TestServer.stat("p2", "SPIELE"), "written when p2 leaves the running round");
        assertEquals(0, TestServer.stat("p1", "SPIELE"), "p1's game is still only in the maps");
    }
}
