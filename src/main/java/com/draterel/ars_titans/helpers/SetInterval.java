/*
 * Runs a Runnable at the start of server ticks: once on the first handled tick and then every
 * tickInterval ticks after it. abort unregisters the instance from the Forge event bus, which
 * stops the calls.
 */
package com.draterel.ars_titans.helpers;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class SetInterval {
    int ticks = 0;
    Runnable method;
    public int tickInterval = 0;
    public SetInterval(Runnable method, int tickInterval) {
        this.method = method;
        this.tickInterval = tickInterval;
    }
    @SubscribeEvent
    public void onTick(TickEvent.ServerTickEvent event) {
        if (event.phase == TickEvent.Phase.START) {
            // tickInterval must be positive, because zero makes this modulo throw
            // ArithmeticException.
            if (ticks%tickInterval == 0) {
                method.run();
            }
            ticks += 1;
        }
    }
    public void abort() {

        MinecraftForge.EVENT_BUS.unregister(this);
    }
}
