/*
 * Enables the plug-in once and checks that each part started. That covers the tester lamp placed
 * from TesterLocs, the BungeeCord channel, the join listener and explosions that break no blocks.
 * It also covers the five commands and the stats row created on join.
 */
package me.de.leon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.bukkit.Material;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The plug-in enables, connects, creates the table, registers commands, listeners, tester and channel. */
class StartTest {

    @Test
    void enablesEveryPart(@TempDir Path dir) throws Exception {
        // The TesterLocs entry is appended to the default config before the server starts, so the
        // tester finds it while the plug-in enables.
        TestServer.config(dir, "TesterLocs:\n  Lampe4: {World: world, X: 5, Y: 70, Z: 5}\n");
        TestServer s = new TestServer(dir);
        assertEquals(Material.STAINED_GLASS, s.server.world.getBlockAt(5, 70, 5).getType());
        assertTrue(s.server.messenger.isOutgoingChannelRegistered(s.server.plugin, "BungeeCord"));

        s.run("join p1 TTT.admin", "block 0 63 0 STONE", "explode 0 64 0");
        for (String command : new String[] { "setlobby", "setspawn 1", "start", "stats", "shop", "top" }) {
            s.run("cmd p1 " + command);
        }
        String out = s.printed();
        assertTrue(out.contains("§7Der Spieler §ep1 §7hat das Spiel §abetreten."));
        assertTrue(out.contains("destroyed 0 blocks"));
        // Only top, which the plug-in does not register, may be unknown, and none of the five
        // commands may throw.
        assertEquals(1, out.split("Unknown command", -1).length - 1, out);
        assertFalse(out.contains("internal error"), out);
        assertEquals(0, TestServer.stat("p1", "KILLS"));
    }
}
