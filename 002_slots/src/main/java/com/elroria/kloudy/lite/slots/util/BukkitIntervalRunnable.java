/*
 * Single-method task type whose run method receives a BukkitIntervalRunnableContext argument.
 */
package com.elroria.kloudy.lite.slots.util;

public interface BukkitIntervalRunnable {
    void run(BukkitIntervalRunnableContext context);
}
