// Stand-in for the Minecraft server (Bukkit 1.8.8 API), only what the plug-in calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.CreatureType;
import org.bukkit.entity.Entity;

/** A world of blocks (AIR where nothing was set) and entities. */
public class World {
    private final String name;
    private final Map<String, Block> blocks = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Block getBlockAt(int x, int y, int z) {
        return blocks.computeIfAbsent(x + "," + y + "," + z, key -> new Block(this, x, y, z));
    }

    public Location getSpawnLocation() {
        return new Location(this, 0.5, 64, 0.5);
    }

    public Entity spawnCreature(Location location, CreatureType type) {
        Entity entity = new Entity(type.name(), location);
        entities.add(entity);
        return entity;
    }
}
