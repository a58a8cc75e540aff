// Stand-in for the Minecraft server (Bukkit 1.8.8 API), only what the plug-in calls.
package org.bukkit;

/** Materials with their 1.8 ids. */
public enum Material {
    AIR(0), STONE(1), GRASS(2), DIRT(3), IRON_BLOCK(42), CHEST(54), STONE_BUTTON(77), STAINED_GLASS(95),
    IRON_FENCE(101), ENDER_CHEST(130), BEACON(138), BOW(261), ARROW(262), IRON_SWORD(267), WOOD_SWORD(268),
    STONE_SWORD(272), PAPER(339), COMPASS(345), EYE_OF_ENDER(381), MONSTER_EGG(383),
    SKULL_ITEM(397), GREEN_RECORD(2257);

    private final int id;

    Material(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public static Material getMaterial(int id) {
        for (Material material : values()) {
            if (material.id == id) {
                return material;
            }
        }
        return null;
    }
}
