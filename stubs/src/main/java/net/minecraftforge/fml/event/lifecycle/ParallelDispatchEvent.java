// Stand-in for net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent (Minecraft 1.19.2 / Forge 43 / GeckoLib 3 / Pehkui / Ars Nouveau / DataFixerUpper): plain working replacement.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

import java.util.concurrent.CompletableFuture;

public class ParallelDispatchEvent extends Event {
    /** The host loads on one thread, so deferred work runs at once. */
    public CompletableFuture<Void> enqueueWork(Runnable work) {
        try {
            work.run();
            return CompletableFuture.completedFuture(null);
        } catch (Throwable t) {
            System.err.println("Exception in enqueued setup work: " + t);
            t.printStackTrace();
            return CompletableFuture.failedFuture(t);
        }
    }
}
