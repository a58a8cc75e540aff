package me.de.leon;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Path;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Zombie;
import org.bukkit.inventory.meta.SkullMeta;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Jobs 11, 13, 14 and 24: quits and deaths in the round, corpses. */
class DeathTest {

    @Test
    void quitterLeavesACorpseThatCanBeInspected(@TempDir Path dir) throws Exception {
        TestServer s = new TestServer(dir);
        List<String> innocents = TestServer.told(s.startRound(4), "Du bist Inocent!");
        s.run("quit " + innocents.get(0));
        Zombie corpse = null;
        for (Entity entity : s.server.world.entities) {
            corpse = entity instanceof Zombie ? (Zombie) entity : corpse;
        }
        s.run("interact " + innocents.get(1) + " " + corpse.getEntityId());
        assertEquals(innocents.get(0), ((SkullMeta) corpse.getEquipment().getBoots().getItemMeta()).getOwner());
    }
}
