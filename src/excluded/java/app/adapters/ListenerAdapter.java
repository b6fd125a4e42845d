/*
 * Forwards callbacks to a single stored target, casting it to each method's expected type. The
 * callbacks come from a scroll view, a lazily provided Crashlytics native component, a
 * data-transport critical section, media events, MRAID and VAST renderers, and a Smaato event
 * predicate. It also computes the forward shifted piecewise curve from CurveParameters. Nothing is
 * shared between calls except the target, so an instance only works through the interface that
 * matches its target's type.
 */
package app.adapters;

import android.util.Log;

import androidx.core.widget.NestedScrollView;

import com.facebook.appevents.internal.FileDownloadTask;
import com.facebook.appevents.ml.ModelManager;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.inmobi.media.ab_2;
import com.inmobi.media.da_2;
import com.mobilefuse.sdk.vast.VastAdRenderer;
import com.mobilefuse.videoplayer.controller.ExternalFullscreenControlBridge;
import com.smaato.sdk.core.util.fi.Predicate;
import com.smaato.sdk.interstitial.csm.SMAInterstitialNetworkEvent;
import com.smaato.sdk.interstitial.model.csm.InterstitialCsmAdLoader;

import java.io.File;
import java.util.List;

import net.pubnative.lite.sdk.contentinfo.AdFeedbackActivity;
import net.pubnative.lite.sdk.mraid.MRAIDView;

import app.consent.request.ConsentRequestFragment;
import crashlytics.ndk.NativeComponent;
import crashlytics.ndk.NativeComponentHolder;
import deferred.DependencyProvider;
import deferred.LazyDependency;
import functions.NoArgFunction;

public final class ListenerAdapter implements TransferFunction, com.applovin.exoplayer2.l.p_2.a_2, NestedScrollView.c_2,
        FileDownloadTask.Callback, SynchronizationGuard.CriticalSection, LazyDependency.AvailabilityHandler, ab_2,
        ExternalFullscreenControlBridge, Predicate, MRAIDView.OnExpandCreativeFailListener {
    /**
     * Cast per method; a target whose type does not match the invoked method throws
     * ClassCastException at that call.
     */
    public final Object target;

    public ListenerAdapter(Object target) {
        this.target = target;
    }

    @Override
    public final void a(NestedScrollView view) {
        ConsentRequestFragment fragment = (ConsentRequestFragment) this.target;
        // The scrolled view argument is ignored; the fragment recomputes its indicators from its
        // own state.
        fragment.updateScrollIndicators();
    }

    @Override
    public final void onAvailable(DependencyProvider provider) {
        NativeComponentHolder crash = (NativeComponentHolder) this.target;

        // 3 is Log.DEBUG, so this message appears only when debug logging is enabled for the
        // FirebaseCrashlytics tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }

        // provider.get() is cast to NativeComponent and stored in the holder's component field.
        crash.component.set((NativeComponent) provider.get());
    }

    // Piecewise curve with offsets: linear below the threshold, shifted power function above it
    @Override
    public final double evaluate(double x) {
        CurveParameters function = (CurveParameters) this.target;
        double scaleX = function.b;
        double slantOffset = function.c;
        double flatLength = function.d;
        double curveLength = function.e;
        double horizontalShift = function.f;
        double verticalShift = function.g;
        double shapeFactor = function.a;

        // The threshold is compared against the input itself, and x equal to e takes the power
        // branch. With a=2, b=1, c=0, d=0.5, e=1, f=1, g=1: x=3 gives 1 + (1*3+0)^2 = 10, and
        // x=0.5 gives 1 + 0.5*0.5 = 1.25.
        if (x >= curveLength) {
            return horizontalShift + Math.pow(scaleX * x + slantOffset, shapeFactor);
        } else {
            return verticalShift + flatLength * x;
        }
    }

    @Override
    public final Object execute() {
        Uploader uploader = (Uploader) this.target;
        // Returns whatever the uploader's static routine yields; SynchronizationGuard runs this
        // inside its critical section.
        return Uploader.i(uploader);
    }

    @Override
    public final void finish() {
        da_2 session = (da_2) this.target;
        da_2.a(session);
    }

    @Override
    public final void invoke(Object value) {
        com.applovin.exoplayer2.a.b_2.a_2 lambda = (com.applovin.exoplayer2.a.b_2.a_2) this.target;
        com.applovin.exoplayer2.a.b_2 event = (com.applovin.exoplayer2.a.b_2) value;
        // Same shape as CallbackWrapper.invoke, but forwarded to a different static routine.
        com.applovin.exoplayer2.a.a_2.q(lambda, event);
    }

    @Override
    public final void onComplete(File file) {
        List list = (List) this.target;
        ((ModelManager.TaskHandler.Companion) null).a(list, file);
    }

    @Override
    public final void onExpandFailed() {
        AdFeedbackActivity activity = (AdFeedbackActivity) this.target;
        AdFeedbackActivity.b(activity);
    }

    @Override
    public final void onFullscreenChangeStarted(boolean fullscreen, NoArgFunction callback) {
        VastAdRenderer renderer = (VastAdRenderer) this.target;
        // The fullscreen flag and the completion callback pass through unchanged to the renderer's
        // static handler.
        VastAdRenderer.d(renderer, fullscreen, callback);
    }

    @Override
    public final boolean test(Object value) {
        // Here the target is a network name string, and each SMAInterstitialNetworkEvent is tested
        // against it by the loader's static check.
        String network = (String) this.target;
        SMAInterstitialNetworkEvent networkEvent = (SMAInterstitialNetworkEvent) value;
        return InterstitialCsmAdLoader.c(network, networkEvent);
    }
}
