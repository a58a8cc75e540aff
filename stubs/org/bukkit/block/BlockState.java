// Stand-in for the Minecraft server (Bukkit 1.8.8 API), only what the plug-in calls.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.material.Button;
import org.bukkit.material.MaterialData;

/** A snapshot of a block's type and data. */
public class BlockState {
    private final Material type;
    private final byte data;

    public BlockState(Material type, byte data) {
        this.type = type;
        this.data = data;
    }

    public MaterialData getData() {
        return type == Material.STONE_BUTTON ? new Button(data) : new MaterialData(type, data);
    }
}
