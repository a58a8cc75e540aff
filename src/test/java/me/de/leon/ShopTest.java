/*
 * Checks both shops in running rounds: the points shown in the shop title and purchases by
 * inventory slot. For the detective it covers the healing station and the swapper; for the
 * traitor, creeper arrows, the hidden name and the compass radar.
 */
package me.de.leon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The shops, their points, the healing station and the swapper. */
class ShopTest {

    @Test
    void detectiveBuysAndPlacesAHealingStationAndSwaps(@TempDir Path dir) throws Exception {
        TestServer s = new TestServer(dir);
        // Seven players are enough to draw a detective.
        String d = TestServer.told(s.startRound(7), "Du bist Dedektive!").get(0);
        Player detective = s.player(d);
        int x = (int) detective.getLocation().getX();
        s.run("cmd " + d + " shop");
        assertTrue(detective.getOpenInventory().getName().startsWith("§aDetective-Shop §bPunkte §8| §e2"));
        // Slot 12 sells the healing station, a beacon put in hand.
        s.run("click " + d + " 12");
        assertEquals(Material.BEACON, detective.getItemInHand().getType());

        detective.setHealth(10);
        s.run("place " + d + " " + x + " 64 0", "tick 6");
        // After the beacon is placed at the detective's spot, six ticks raise his health from 10
        // to 13, and the block is gone afterwards.
        assertEquals(13, detective.getHealth());
        assertEquals(Material.AIR, s.server.world.getBlockAt(x, 64, 0).getType());

        s.run("click " + d + " 14");
        // After the station, the 2 starting points no longer cover slot 14.
        assertTrue(s.printed().endsWith("§cNicht genügend Punkte.\n"));
        s.run("give " + d + " EYE_OF_ENDER", "rightclick " + d);
        // Right-clicking with an ender eye swaps places with another player, so the detective's x
        // changes.
        assertNotEquals(x, (int) detective.getLocation().getX());
        assertTrue(s.printed().startsWith("[" + d + "] §7[§4TTT§7] §3Du wurdest mit §e"));
    }

    @Test
    void traitorBuysCreeperArrowsShootsThemAndTracksWithTheRadar(@TempDir Path dir) throws Exception {
        TestServer s = new TestServer(dir);
        String t = TestServer.told(s.startRound(3), "Du bist Traitor!").get(0);
        Player traitor = s.player(t);
        s.run("cmd " + t + " shop");
        assertTrue(traitor.getOpenInventory().getName().startsWith("§aTraitor-Shop §bPunkte §8| §e2"));
        // Slot 11 buys creeper arrows, after which slot 13 is refused and the shop ends up closed.
        s.run("click " + t + " 11", "click " + t + " 13");
        assertTrue(s.printed().endsWith("§aDu hast erfolgreich Creeper Arrows gekauft.\n[" + t + "] §7[§4TTT§7] §cNicht genügend Punkte.\n"));
        assertNull(traitor.getOpenInventory());
        assertEquals("§a" + t, traitor.getDisplayName(), "the name others see hides the traitor");

        s.run("shoot " + t + " 3 64 3");
        // Shooting uses one arrow of the stack, leaving 4, and spawns a creeper where the arrow
        // lands, at x 3.
        assertEquals(4, traitor.getItemInHand().getAmount());
        Entity creeper = s.server.world.entities.get(s.server.world.entities.size() - 1);
        assertEquals("CREEPER", creeper.getType());
        assertEquals(3.0, creeper.getLocation().getX());

        s.run("give " + t + " COMPASS", "hold " + t + " 1", "rightclick " + t);
        // The compass prints one distance per other player, which is two in a three-player round.
        assertEquals(2, TestServer.told(s.printed(), "§ablöcke von dir entfernt").size());
    }
}
