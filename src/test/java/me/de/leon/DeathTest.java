/*
 * Drives rounds on a fresh server to check what deaths and quits do. A quitting innocent leaves a
 * zombie corpse that can be inspected, and a quitting traitor ends the round. Kills change karma,
 * shop points, spectator state and corpses, and the stored stats are checked afterwards.
 */
package me.de.leon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.server.v1_8_R3.MinecraftServer;

import org.bukkit.GameMode;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.inventory.meta.SkullMeta;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Quits and deaths in the round, corpses. */
class DeathTest {

    @Test
    void quitterLeavesACorpseThatCanBeInspected(@TempDir Path dir) throws Exception {
        TestServer s = new TestServer(dir);
        List<String> innocents = TestServer.told(s.startRound(4), "Du bist Inocent!");
        s.run("quit " + innocents.get(0));
        Zombie corpse = null;
        for (Entity entity : s.server.world.entities) {
            // Keeps the last Zombie in entity-list order.
            corpse = entity instanceof Zombie ? (Zombie) entity : corpse;
        }
        s.run("interact " + innocents.get(1) + " " + corpse.getEntityId());
        // The corpse wears the quitter's head as boots, identified by the skull owner.
        assertEquals(innocents.get(0), ((SkullMeta) corpse.getEquipment().getBoots().getItemMeta()).getOwner());

        // With the table gone, the quit's database work fails, yet a new corpse must still appear
        // as the last entity.
        TestServer.sql("DROP TABLE TTT");
        s.run("quit " + innocents.get(1));
        assertNotEquals(corpse, s.server.world.entities.get(s.server.world.entities.size() - 1), "a lost table does not stop the quit");
    }

    @Test
    void traitorQuittingEndsTheRoundAndKeepsHisGame(@TempDir Path dir) throws Exception {
        TestServer s = new TestServer(dir);
        String t = TestServer.told(s.startRound(3), "Du bist Traitor!").get(0);
        s.run("quit " + t);
        assertTrue(s.printed().contains("§a§lDie Innocents konnten den Angriff der Traitor überleben."));
        // The server's MOTD names the phase and the world, here End.
        assertEquals("&cEnd;world", MinecraftServer.getServer().getMotd());
        assertEquals(1, TestServer.stat(t, "SPIELE"));
    }

    @Test
    void deathsScoreByRolesLeaveCorpsesAndEndTheRound(@TempDir Path dir) throws Exception {
        TestServer s = new TestServer(dir);
        String out = s.startRound(4);
        String t = TestServer.told(out, "Du bist Traitor!").get(0);
        List<String> i = TestServer.told(out, "Du bist Inocent!");
        Player dead = s.player(i.get(0));
        double spawn = dead.getLocation().getX();
        // The traitor kills one innocent, a second innocent kills a third, and then the traitor
        // opens the shop.
        s.run("kill " + i.get(0) + " " + t, "kill " + i.get(1) + " " + i.get(2), "cmd " + t + " shop");
        out = s.printed();
        assertTrue(out.contains("[" + t + "] §7[§4TTT§7] §cDu hast einen §aInnocent §cgetötet §e+10 Karma"));
        // An innocent who kills an innocent loses 10 karma, while the traitor gains 10 for the
        // same kind of kill.
        assertTrue(out.contains("[" + i.get(2) + "] §7[§4TTT§7] §cDu hast einen §aInnocent §cgetötet §e-10 Karma"));
        // The shop title ends with the points: the 2 a traitor starts with, as ShopTest shows,
        // plus 1 for the kill.
        assertTrue(s.player(t).getOpenInventory().getName().endsWith("§e3"));
        assertEquals(GameMode.SPECTATOR, dead.getGameMode());
        // The victim is healed to 20, moved off his spawn into spectator mode and hidden from the
        // traitor.
        assertEquals(20, dead.getHealth());
        assertNotEquals(spawn, dead.getLocation().getX());
        assertTrue(s.player(t).hidden.contains(dead));

        s.run("kill " + t + " " + i.get(2));
        List<Entity> entities = s.server.world.entities;
        Zombie corpse = (Zombie) entities.get(entities.size() - 1);
        // Inspecting announces the find and renames the corpse to the dead player's name in red,
        // and 5 damage still leaves it at 20 health.
        s.run("interact " + i.get(2) + " " + corpse.getEntityId(), "damage " + corpse.getEntityId() + " 5", "tick 11");
        out = s.printed();
        assertTrue(out.contains("§a§lDie Innocents konnten den Angriff der Traitor überleben."));
        assertTrue(out.contains("[" + i.get(2) + "] §7[§4TTT§7] §7Die Leiche von §e" + t + " §7wurde gefunden."));
        assertEquals("§4" + t, corpse.getCustomName());
        assertEquals(20, corpse.getHealth());
        // Stored totals: the traitor has one kill, one death and only the 10 karma from his kill.
        // i2 has two kills, a win, and 20 karma, despite the -10 for the innocent he killed.
        assertEquals(1, TestServer.stat(t, "KILLS"));
        assertEquals(1, TestServer.stat(t, "DEATHS"));
        assertEquals(10, TestServer.stat(t, "KARMA"));
        assertEquals(2, TestServer.stat(i.get(2), "KILLS"));
        assertEquals(20, TestServer.stat(i.get(2), "KARMA"));
        assertEquals(1, TestServer.stat(i.get(2), "Siege"));
    }
}
