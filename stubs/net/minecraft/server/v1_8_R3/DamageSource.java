// Stand-in for the Minecraft server (CraftBukkit/NMS v1_8_R3), only what the plug-in calls.
package net.minecraft.server.v1_8_R3;

public class DamageSource {
    public static final DamageSource GENERIC = new DamageSource("generic");

    public final String translationIndex;

    public DamageSource(String translationIndex) {
        this.translationIndex = translationIndex;
    }
}
