// Stand-in for the Minecraft server (Bukkit 1.8.8 API), only what the plug-in calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Arrow;
import org.bukkit.event.Event;

public class ProjectileHitEvent extends Event {
    private final Arrow projectile;

    public ProjectileHitEvent(Arrow projectile) {
        this.projectile = projectile;
    }

    public Arrow getEntity() {
        return projectile;
    }
}
