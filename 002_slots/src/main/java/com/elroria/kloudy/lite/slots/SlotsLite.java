/*
 * Runs base Slots startup, then routes the slotslite command to a LiteCommandEvent.
 */
package com.elroria.kloudy.lite.slots;

import com.elroria.kloudy.lite.slots.events.LiteCommandEvent;

public class SlotsLite extends Slots {
    @Override
    public void onEnable() {
        super.onEnable();
        getCommand("slotslite").setExecutor(new LiteCommandEvent(this));
    }
}
