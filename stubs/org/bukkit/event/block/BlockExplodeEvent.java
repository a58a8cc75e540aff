// Stand-in for the Minecraft server (Bukkit 1.8.8 API), only what the plug-in calls.
package org.bukkit.event.block;

import java.util.List;

import org.bukkit.event.Event;

public class BlockExplodeEvent extends Event {
    private final List<org.bukkit.block.Block> blocks;

    public BlockExplodeEvent(List<org.bukkit.block.Block> blocks) {
        this.blocks = blocks;
    }

    /** The blocks that the explosion destroys; handlers may change the list. */
    public List<org.bukkit.block.Block> blockList() {
        return blocks;
    }
}
