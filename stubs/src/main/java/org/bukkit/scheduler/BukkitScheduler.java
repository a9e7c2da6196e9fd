/* Stand-in for the Bukkit API (not served by any registry here): only the members the plug-in calls. */
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler {

    /** Runs the task on the server thread after delay ticks, then every period ticks (20 a second). */
    int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period);
}
