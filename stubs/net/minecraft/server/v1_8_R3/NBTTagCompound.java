// Stand-in for the Minecraft server (CraftBukkit/NMS v1_8_R3), only what the plug-in calls.
package net.minecraft.server.v1_8_R3;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stores plain Java values; toString gives map text such as {NoAI=0}, not the server's NBT
 * notation.
 */
public class NBTTagCompound {
    private final Map<String, Object> tags = new LinkedHashMap<>();

    public void setInt(String key, int value) {
        tags.put(key, value);
    }

    public int getInt(String key) {
        Object value = tags.get(key);
        return value instanceof Integer ? (Integer) value : 0;
    }

    public void setString(String key, String value) {
        tags.put(key, value);
    }

    public String getString(String key) {
        Object value = tags.get(key);
        return value instanceof String ? (String) value : "";
    }

    public boolean hasKey(String key) {
        return tags.containsKey(key);
    }

    @Override
    public String toString() {
        return tags.toString();
    }
}
