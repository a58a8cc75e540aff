/*
 * Drives the world rules through console-style verbs. Before a round, a chest gives no sword and
 * stays. Once a round runs, an opened chest yields a wooden or stone sword and turns to air. The
 * ender chest refuses the iron sword ten seconds in and hands it out 31 seconds later. A chest
 * stays when the player already holds a bow and both swords, and placing stone from a stack of two
 * sets the block and leaves one.
 */
package me.de.leon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.bukkit.Material;
import org.bukkit.inventory.PlayerInventory;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Chests, ender chests and placing blocks. */
class WorldTest {

    @Test
    void chestsHandOutWeaponsAndTheEnderChestOneIronSwordInTheRound(@TempDir Path dir) throws Exception {
        TestServer s = new TestServer(dir);
        PlayerInventory inventory = s.run("join p1 TTT.admin ttt.start", "join p2", "block 1 64 1 CHEST", "block 2 64 2 ENDER_CHEST",
                "rightclick p1 1 64 1").player("p1").getInventory();
        assertEquals(Material.CHEST, s.server.world.getBlockAt(1, 64, 1).getType());
        assertFalse(inventory.contains(Material.WOOD_SWORD) || inventory.contains(Material.STONE_SWORD));

        s.run("cmd p1 setspawn 1", "cmd p1 setspawn 2", "cmd p1 start", "tick 10", "rightclick p1 2 64 2", "rightclick p1 1 64 1");
        assertTrue(s.printed().contains("[p1] §7[§4TTT§7] §cDu musst noch warten, um das Eisenschwert zu bekommen."));
        assertTrue(inventory.contains(Material.WOOD_SWORD) || inventory.contains(Material.STONE_SWORD));
        assertEquals(Material.AIR, s.server.world.getBlockAt(1, 64, 1).getType());

        // The ender chest is set again before the second right-click, so the block check below
        // sees ENDER_CHEST whatever the first click did.
        s.run("tick 31", "rightclick p1 2 64 2", "block 2 64 2 ENDER_CHEST", "rightclick p1 2 64 2");
        assertTrue(inventory.contains(Material.IRON_SWORD));
        assertEquals(Material.ENDER_CHEST, s.server.world.getBlockAt(2, 64, 2).getType());

        s.run("give p1 BOW", "give p1 WOOD_SWORD", "give p1 STONE_SWORD", "block 1 64 1 CHEST", "rightclick p1 1 64 1");
        assertEquals(Material.CHEST, s.server.world.getBlockAt(1, 64, 1).getType());
    }

    @Test
    void playersPlaceBlocks(@TempDir Path dir) throws Exception {
        TestServer s = new TestServer(dir);
        s.run("join p1", "give p1 STONE 2", "place p1 3 64 3");
        assertEquals(Material.STONE, s.server.world.getBlockAt(3, 64, 3).getType());
        assertEquals(1, s.player("p1").getItemInHand().getAmount());
    }
}
