// Stand-in for the Minecraft server (CraftBukkit/NMS v1_8_R3), only what the plug-in calls.
package net.minecraft.server.v1_8_R3;

import org.bukkit.Location;

/** The server side of an entity; its place and name live in the Bukkit entity. */
public abstract class Entity {
    protected final World world;
    private boolean noAI;

    public Entity(World world) {
        this.world = world;
    }

    public abstract org.bukkit.entity.Entity getBukkitEntity();

    public void setLocation(double x, double y, double z, float yaw, float pitch) {
        getBukkitEntity().teleport(new Location(world.getWorld(), x, y, z, yaw, pitch));
    }

    public void setCustomName(String name) {
        getBukkitEntity().setCustomName(name);
    }

    /** Writes the entity's NBT into the compound. */
    public void e(NBTTagCompound compound) {
        compound.setInt("NoAI", noAI ? 1 : 0);
        if (getBukkitEntity().getCustomName() != null) {
            compound.setString("CustomName", getBukkitEntity().getCustomName());
        }
    }

    /** Reads the entity's NBT from the compound. */
    public void f(NBTTagCompound compound) {
        noAI = compound.getInt("NoAI") != 0;
        if (compound.hasKey("CustomName")) {
            setCustomName(compound.getString("CustomName"));
        }
    }
}
