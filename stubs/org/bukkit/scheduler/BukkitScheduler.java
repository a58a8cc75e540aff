// Stand-in for the Minecraft server (Bukkit 1.8.8 API), only what the plug-in calls.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

/** Runs the tasks that are due when the server ticks (20 ticks a second). */
public class BukkitScheduler {
    final List<BukkitRunnable> tasks = new ArrayList<>();
    long currentTick;

    public void cancelAllTasks() {
        for (BukkitRunnable task : tasks) {
            task.cancel();
        }
    }

    public void tick() {
        currentTick++;
        for (BukkitRunnable task : new ArrayList<>(tasks)) {
            if (!task.cancelled && task.nextTick <= currentTick) {
                task.nextTick += task.period;
                try {
                    task.run();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
        tasks.removeIf(task -> task.cancelled);
    }
}
