// Stand-in for the Minecraft server (CraftBukkit/NMS v1_8_R3), only what the plug-in calls.
package net.minecraft.server.v1_8_R3;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftZombie;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftItemStack;

public class EntityZombie extends Entity {
    private final CraftZombie bukkitEntity;

    public EntityZombie(World world) {
        super(world);
        bukkitEntity = new CraftZombie(this, new Location(world.getWorld(), 0, 0, 0));
    }

    /** Always the same Bukkit zombie. */
    @Override
    public CraftZombie getBukkitEntity() {
        return bukkitEntity;
    }

    public void setEquipment(int slot, ItemStack item) {
        bukkitEntity.getEquipment().set(slot, CraftItemStack.asBukkitCopy(item));
    }

    /** Returns whether the damage was taken. */
    public boolean damageEntity(DamageSource source, float amount) {
        bukkitEntity.damage(amount);
        return true;
    }
}
