/*
 * Single-method callback that receives a BukkitIntervalRunnableContext when its call method runs.
 */
package com.elroria.kloudy.lite.slots.util;

public interface ThreadSequenceCompleteCallback {
    void call(BukkitIntervalRunnableContext context);
}
