// Stand-in for the Minecraft server (Bukkit 1.8.8 API), only what the plug-in calls.
package org.bukkit.scoreboard;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.OfflinePlayer;

public class Team {
    private final Set<String> entries = new HashSet<>();
    private String prefix = "";

    public void addPlayer(OfflinePlayer player) {
        entries.add(player.getName());
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }
}
