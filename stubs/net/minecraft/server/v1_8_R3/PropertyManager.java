// Stand-in for the Minecraft server (CraftBukkit/NMS v1_8_R3), only what the plug-in calls.
package net.minecraft.server.v1_8_R3;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.Properties;

/** server.properties in the server's folder. */
public class PropertyManager {
    private final Properties properties = new Properties();
    private final File file;

    public PropertyManager(File file) {
        this.file = file;
        if (file.exists()) {
            try (Reader in = new FileReader(file)) {
                properties.load(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public String getString(String key, String defaultValue) {
        // A missing key is not saved back, unlike the server's version.
        return properties.getProperty(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        // Non-numbers throw here; the server's version returns the default.
        return Integer.parseInt(properties.getProperty(key, String.valueOf(defaultValue)));
    }

    public void setProperty(String key, Object value) {
        properties.setProperty(key, String.valueOf(value));
    }

    public void savePropertiesFile() {
        try (Writer out = new FileWriter(file)) {
            properties.store(out, "Minecraft server properties");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
