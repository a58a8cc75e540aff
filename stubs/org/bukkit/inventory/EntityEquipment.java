// Stand-in for the Minecraft server (Bukkit 1.8.8 API), only what the plug-in calls.
package org.bukkit.inventory;

import java.util.Arrays;

/** Slots in the server's order: 0 hand, 1 boots, 2 leggings, 3 chestplate, 4 helmet. */
public class EntityEquipment {
    private final ItemStack[] slots = new ItemStack[5];

    public void set(int slot, ItemStack item) {
        slots[slot] = item == null ? null : item.clone();
    }

    public ItemStack getBoots() {
        return slots[1];
    }

    public void setBoots(ItemStack boots) {
        set(1, boots);
    }

    @Override
    public String toString() {
        return Arrays.toString(slots);
    }
}
