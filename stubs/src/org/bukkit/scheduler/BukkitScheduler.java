// Stand-in for the Bukkit server API: runs repeating tasks on the server's ticks.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

    private final List<Task> tasks = new ArrayList<>();
    private long currentTick;

    /** The task first runs after delay ticks (at the next tick for 0), then every period ticks. */
    public void runTaskTimer(JavaPlugin plugin, Runnable runnable, long delay, long period) {
        // A negative period repeats every tick here, where Bukkit runs the task once, and no
        // cancellable task is returned.
        this.tasks.add(new Task(runnable, Math.max(period, 1), this.currentTick + Math.max(delay, 1)));
    }

    public void tick() {
        this.currentTick++;
        for (int i = 0; i < this.tasks.size(); i++) {
            Task task = this.tasks.get(i);
            if (task.nextTick > this.currentTick) continue;
            task.nextTick += task.period;
            task.runnable.run();
        }
    }

    private static final class Task {

        private final Runnable runnable;
        private final long period;
        private long nextTick;

        private Task(Runnable runnable, long period, long nextTick) {
            this.runnable = runnable;
            this.period = period;
            this.nextTick = nextTick;
        }
    }
}
