// Stand-in for the Minecraft server (Bukkit 1.8.8 API), only what the plug-in calls.
package org.bukkit;

import java.util.List;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public final class Bukkit {
    public static CraftServer server;

    public static CraftServer getServer() {
        return server;
    }

    public static List<Player> getOnlinePlayers() {
        return server.getOnlinePlayers();
    }

    public static World getWorld(String name) {
        return server.world.getName().equals(name) ? server.world : null;
    }

    public static int broadcastMessage(String message) {
        List<Player> players = getOnlinePlayers();
        for (Player player : players) {
            player.sendMessage(message);
        }
        return players.size();
    }

    public static OfflinePlayer getOfflinePlayer(String name) {
        return server.getOfflinePlayer(name);
    }

    public static Inventory createInventory(Object holder, int size, String title) {
        // The holder is ignored here, whereas Bukkit keeps it as the inventory's holder.
        return new Inventory(size, title);
    }

    public static BukkitScheduler getScheduler() {
        return server.scheduler;
    }

    public static ScoreboardManager getScoreboardManager() {
        // A new manager comes back on each call; Bukkit returns the server's single one.
        return new ScoreboardManager();
    }

    public static PluginManager getPluginManager() {
        return server.pluginManager;
    }

    public static void shutdown() {
        server.running = false;
        server.out.println("Stopping the server");
    }
}
