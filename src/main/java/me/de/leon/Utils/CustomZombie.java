/*
 * A zombie that wears a player-head skull in its helmet slot and takes no damage, which the quit
 * handler uses as a corpse.
 */
package me.de.leon.Utils;

import net.minecraft.server.v1_8_R3.DamageSource;
import net.minecraft.server.v1_8_R3.EntityZombie;
import net.minecraft.server.v1_8_R3.World;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftItemStack;
import org.bukkit.inventory.ItemStack;

public class CustomZombie extends EntityZombie {
	public CustomZombie(World world) {
	super(world);

        ItemStack is = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);

        setEquipment(4, CraftItemStack.asNMSCopy(is));
	}

	/**
	 * Returns false without calling super, so no damage is ever applied.
	 */
	public boolean damageEntity(DamageSource damagesource, float f) {
		return false;
	}
	
}
