// Stand-in for the Minecraft server (Bukkit 1.8.8 API), only what the plug-in calls.
package org.bukkit.material;

import org.bukkit.Material;
import org.bukkit.block.BlockFace;

public class Button extends MaterialData {

    public Button(byte data) {
        super(Material.STONE_BUTTON, data);
    }

    /** The face of the block the button sits on, from the low three bits of its data. */
    public BlockFace getAttachedFace() {
        switch (getData() & 0x7) {
        case 0:
            return BlockFace.UP;
        case 1:
            return BlockFace.WEST;
        case 2:
            return BlockFace.EAST;
        case 3:
            return BlockFace.NORTH;
        case 4:
            return BlockFace.SOUTH;
        default:
            return BlockFace.DOWN;
        }
    }
}
