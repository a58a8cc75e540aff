// Stand-in for the Minecraft server (Bukkit 1.8.8 API), only what the plug-in calls.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.inventory.EntityEquipment;

public class Zombie extends Entity {
    private final EntityEquipment equipment = new EntityEquipment();

    public Zombie(Location location) {
        super("Zombie", location);
    }

    public EntityEquipment getEquipment() {
        return equipment;
    }
}
