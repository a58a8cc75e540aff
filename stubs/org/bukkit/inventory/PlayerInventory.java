// Stand-in for the Minecraft server (Bukkit 1.8.8 API), only what the plug-in calls.
package org.bukkit.inventory;

import org.bukkit.Material;

/** 36 slots, a held slot (0-8) and four armour slots. */
public class PlayerInventory extends Inventory {
    private ItemStack[] armor = new ItemStack[4];
    private int heldSlot;

    public PlayerInventory() {
        super(36, "container.inventory");
    }

    /** The live stack in the held slot, or an AIR stack when it is empty. */
    public ItemStack getItemInHand() {
        ItemStack item = getItem(heldSlot);
        return item != null ? item : new ItemStack(Material.AIR, 0);
    }

    public int getHeldItemSlot() {
        return heldSlot;
    }

    public void setHeldItemSlot(int slot) {
        heldSlot = slot;
    }

    public void setArmorContents(ItemStack[] items) {
        armor = items == null ? new ItemStack[4] : items.clone();
    }
}
