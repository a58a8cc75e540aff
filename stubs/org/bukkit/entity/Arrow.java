// Stand-in for the Minecraft server (Bukkit 1.8.8 API), only what the plug-in calls.
package org.bukkit.entity;

import org.bukkit.Location;

public class Arrow extends Entity {
    private final Player shooter;

    public Arrow(Player shooter, Location location) {
        super("Arrow", location);
        this.shooter = shooter;
    }

    public Player getShooter() {
        return shooter;
    }
}
