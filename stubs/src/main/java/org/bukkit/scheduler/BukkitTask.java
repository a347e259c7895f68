// Stand-in of Bukkit 1.12.2's org.bukkit.scheduler.BukkitTask.
package org.bukkit.scheduler;

/** A scheduled task. */
public interface BukkitTask {

    void cancel();
}
