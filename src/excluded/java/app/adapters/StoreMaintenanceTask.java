/*
 * Lets one held object serve three callback interfaces. Each method casts target to its own type:
 * a color space, an event store cleaned up under a synchronization guard, or session prefs cleared
 * on database reset. Any other type throws ClassCastException.
 */
package app.adapters;

import androidx.lifecycle.x0_2;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import net.pubnative.lite.sdk.db.OnDatabaseResetListener;
import net.pubnative.lite.sdk.prefs.SessionImpressionPrefs;

public final class StoreMaintenanceTask implements TransferFunction, SynchronizationGuard.CriticalSection, OnDatabaseResetListener {
    public final Object target;

    public StoreMaintenanceTask(Object obj) {
        this.target = obj;
    }

    @Override
    public final double transfer(double value) {
        RgbSpace space = (RgbSpace) this.target;
        // The inner transfer runs first, and its output goes to x0_2.e with the space's bounds;
        // TaskBridge.transfer makes that call before the outer transfer instead.
        return x0_2.e(space.innerTransfer.transfer(value), space.min, space.max);
    }

    @Override
    public final Object execute() {
        return ((EventStore) this.target).cleanUp();
    }

    @Override
    public final void onDatabaseReset() {
        ((SessionImpressionPrefs) this.target).nukePrefs();
    }
}
