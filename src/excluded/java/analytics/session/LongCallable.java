/*
 * Defers loading the record with the captured id from the coordinator's store, so the load runs
 * when an executor calls call() and its result is returned unchanged.
 */
package analytics.session;

import java.util.concurrent.Callable;

import iu.l_2;

public final class LongCallable
implements Callable {
    
    public final TrackingCoordinator owner;
    public final long id;

    public LongCallable(TrackingCoordinator trackingCoordinator, long l) {
        this.owner = trackingCoordinator;
        this.id = l;
    }

    @Override
    public final Object call() {
        TrackingCoordinator trackingCoordinator = this.owner;
        long l = this.id;
        l_2.f(trackingCoordinator, "this$0");
        return trackingCoordinator.store.load(l);
    }
}
