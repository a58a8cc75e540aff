// Stand-in for the Minecraft server (CraftBukkit/NMS v1_8_R3), only what the plug-in calls.
package net.minecraft.server.v1_8_R3;

/**
 * Unlike the real abstract server, this one only keeps properties and motd.
 */
public class MinecraftServer {
    private static MinecraftServer server;
    private final PropertyManager propertyManager;
    private String motd;

    public MinecraftServer(PropertyManager propertyManager) {
        this.propertyManager = propertyManager;
        this.motd = propertyManager.getString("motd", "A Minecraft Server");
        server = this;
    }

    public static MinecraftServer getServer() {
        return server;
    }

    public String getMotd() {
        return motd;
    }

    public void setMotd(String motd) {
        this.motd = motd;
    }

    public PropertyManager getPropertyManager() {
        return propertyManager;
    }
}
