// Stand-in of Bukkit 1.12.2's org.bukkit.scheduler.BukkitRunnable.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/** A task that can cancel itself. */
public abstract class BukkitRunnable implements Runnable {

    private BukkitTask task;

    public synchronized BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
        this.task = Bukkit.getScheduler().runTaskTimer(plugin, this, delay, period);
        return this.task;
    }

    public synchronized void cancel() { this.task.cancel(); }
}
