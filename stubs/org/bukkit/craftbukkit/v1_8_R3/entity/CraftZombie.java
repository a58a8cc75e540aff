// Stand-in for the Minecraft server (CraftBukkit/NMS v1_8_R3), only what the plug-in calls.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityZombie;

import org.bukkit.Location;
import org.bukkit.entity.Zombie;

public class CraftZombie extends Zombie {
    private final EntityZombie handle;

    public CraftZombie(EntityZombie handle, Location location) {
        super(location);
        this.handle = handle;
    }

    public EntityZombie getHandle() {
        return handle;
    }
}
