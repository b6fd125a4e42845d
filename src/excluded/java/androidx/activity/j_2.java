/*
 * Runs one deferred action picked by an integer kind against a stored target; kinds 0 to 11 have
 * their own case, and any other value calls onAdStopped on a BridgeEventHandler. The switch sits
 * inside a try whose catch passes every throwable to rethrow, so checked exceptions, such as the
 * IOException that Closeable.close() can raise, leave run() unwrapped. Case 3 resets a change
 * tracker under two nested locks and closes its resource.
 */
package androidx.activity;

import androidx.appcompat.widget.Toolbar;

import com.facebook.GraphRequest;
import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformerWebRequests;
import com.smaato.sdk.core.appbgdetection.AppBackgroundAwareHandler$a;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity;
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.unity3d.ads.IUnityAdsInitializationListener;

import java.io.Closeable;
import java.util.Arrays;

import lang.Unit;

import net.pubnative.lite.sdk.network.PNHttpClient;
import net.pubnative.lite.sdk.network.PendingRequest;
import net.pubnative.lite.sdk.vpaid.protocol.BridgeEventHandler;

import tracking.ChangeTracker;

public final class j_2 implements Runnable {
    public final int c;
    public final Object d;

    public j_2(Object obj, int i) {
        this.c = i;
        this.d = obj;
    }

    @Override
    public final void run() {
        // A throw from any case, including a RuntimeException, exits through the same catch
        // unchanged.
        try {
            int i = this.c;
            Object obj = this.d;
            switch (i) {
                case 0:
                    k_2.a((k_2) obj);
                    return;
                case 1:
                    ((Toolbar) obj).invalidateMenu();
                    return;
                case 2:
                    ((androidx.emoji2.text.m.b_2) obj).c();
                    return;
                case 3:
                    ChangeTracker tracker = (ChangeTracker) obj;
                    // Locks are taken as tracker.lock, then the observedTables monitor; other code
                    // holding both must take them in this order or risk deadlock.
                    synchronized (tracker.lock) {
                        tracker.initialized = false;
                        ChangeTracker.ObservedTables observedTables = tracker.observedTables;
                        synchronized (observedTables) {
                            // Clears every observed flag and raises needsSync together under the
                            // observedTables monitor, so no holder of that monitor sees one change
                            // without the other.
                            Arrays.fill(observedTables.observed, false);
                            observedTables.needsSync = true;
                            Unit unit = Unit.INSTANCE;
                        }
                        Closeable closeable = tracker.resource;
                        // The resource is closed while tracker.lock is still held; the field
                        // itself is not cleared.
                        if (closeable != null) {
                            closeable.close();
                        }
                    }
                    return;
                case 4:
                    AppEventsConversionsAPITransformerWebRequests.a((GraphRequest) obj);
                    return;
                case 5:
                    com.ironsource.mediationsdk.testSuite.e.b_2.c((com.ironsource.mediationsdk.testSuite.c.a_2) obj);
                    return;
                case 6:
                    ((AppBackgroundAwareHandler$a) obj).this$0.pauseAction();
                    return;
                case 7:
                    ((InterstitialAdActivity) obj).finish();
                    return;
                case 8:
                    InterstitialAdBaseDelegate.n((InterstitialAdBaseDelegate) obj);
                    return;
                case 9:
                    RichMediaAdContentView.f((RichMediaAdContentView) obj);
                    return;
                case 10:
                    ((IUnityAdsInitializationListener) obj).onInitializationComplete();
                    return;
                case 11:
                    PNHttpClient.a((PendingRequest) obj);
                    return;
                // Every kind outside 0 to 11, negatives included, lands here.
                default:
                    ((BridgeEventHandler) obj).onAdStopped();
                    return;
            }
        } catch (Throwable thrown) {
            // rethrow always throws itself, so this throw statement never runs; it only ends the
            // catch block under Java's flow rules.
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
