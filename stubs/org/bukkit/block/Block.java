// Stand-in for the Minecraft server (Bukkit 1.8.8 API), only what the plug-in calls.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public class Block {
    private final World world;
    private final int x, y, z;
    private Material type = Material.AIR;
    private byte data;

    public Block(World world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Material getType() {
        return type;
    }

    public byte getData() {
        return data;
    }

    public void setType(Material type) {
        this.type = type;
        this.data = 0;
    }

    /**
     * The applyPhysics flag is ignored and true is always returned, unlike Bukkit, where physics
     * runs on request.
     */
    public boolean setTypeIdAndData(int id, byte data, boolean applyPhysics) {
        this.type = Material.getMaterial(id);
        this.data = data;
        return true;
    }

    public Block getRelative(BlockFace face) {
        return world.getBlockAt(x + face.getModX(), y + face.getModY(), z + face.getModZ());
    }

    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    public BlockState getState() {
        return new BlockState(type, data);
    }
}
