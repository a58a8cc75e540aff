// Stand-in for the Minecraft server (CraftBukkit/NMS v1_8_R3), only what the plug-in calls.
package net.minecraft.server.v1_8_R3;

/** The server's item: here it carries a copy of the Bukkit item. */
public class ItemStack {
    private final org.bukkit.inventory.ItemStack item;

    public ItemStack(org.bukkit.inventory.ItemStack item) {
        this.item = item.clone();
    }

    public org.bukkit.inventory.ItemStack toBukkit() {
        return item.clone();
    }
}
