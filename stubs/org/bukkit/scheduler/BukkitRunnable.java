// Stand-in for the Minecraft server (Bukkit 1.8.8 API), only what the plug-in calls.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
    boolean cancelled;
    long nextTick;
    long period;

    /** First runs delay ticks from now (at least the next tick), then every period ticks. */
    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        BukkitScheduler scheduler = Bukkit.getScheduler();
        this.period = Math.max(1, period);
        this.nextTick = scheduler.currentTick + Math.max(1, delay);
        scheduler.tasks.add(this);
    }

    public void cancel() {
        cancelled = true;
    }
}
