/*
 * Repeating task that calls the runnable on each run and, on the run that brings the count to
 * times, cancels itself and then calls the completion callback, both given this context.
 */
package com.elroria.kloudy.lite.slots.util;

import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class BukkitIntervalRunnableContext extends BukkitRunnable {
    private final BukkitIntervalRunnable runnable;
    private final int times;
    private final ThreadSequenceCompleteCallback callback;
    private int count;

    public BukkitIntervalRunnableContext(BukkitIntervalRunnable runnable, int times, ThreadSequenceCompleteCallback callback) {
        this.runnable = runnable;
        this.times = times;
        this.callback = callback;
    }

    public void start(JavaPlugin plugin, long interval) {
        // The first delay and the period are both interval ticks.
        runTaskTimer(plugin, interval, interval);
    }

    @Override
    public void run() {
        runnable.run(this);
        // A times of zero or below is never reached, so the task keeps repeating.
        if (++count == times) {
            cancel();
            callback.call(this);
        }
    }
}
