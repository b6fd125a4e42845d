/*
 * Routes SDK callbacks back into app objects and turns two asynchronous sources into reactive
 * emitters. Ad network readiness becomes a completable driven by the registry's initialization
 * subject. The Play services advertising-ID lookup becomes a single that fails when the services
 * status is not usable. An instance is only useful through the interface whose method casts the
 * target to that target's actual type; any other method throws ClassCastException. The curve
 * method reads the same CurveParameters fields as ListenerWrapper and ProviderWrapper.
 */
package app.adapters;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.x0_2;

import com.amazon.aps.ads.activity.ApsInterstitialActivity;
import com.amazon.device.ads.DTBMRAIDCloseButtonListener;
import com.applovin.mediation.MaxAdRequestListener;
import com.lorrafen.ads.AdNetwork;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.smaato.sdk.core.ub.AdMarkup;
import com.smaato.sdk.core.ub.UbCache;
import com.smaato.sdk.core.ub.UbId;
import com.smaato.sdk.core.util.fi.Predicate;
import com.smaato.sdk.video.vast.model.Tracking;
import com.smaato.sdk.video.vast.tracking.VastEventTracker;

import adnetwork.base.AdNetworkRegistry;
import adnetwork.base.IsSameNetwork;
import app.mirevel.MappingFunction;
import app.init.AppEnvironment;
import app.tasks2.DispatchRunnable;
import aps.ActivityTask;
import cancellation.CancelSignal;
import common.ValuePair;
import crashlytics.analytics.AnalyticsProxy;
import crashlytics.events.EventLogger;
import functions.BinaryFunction;
import maxads.MaxRequestTracker;
import reactive.completable.CreatedCompletable;
import reactive.completable.ElementIgnoringCompletable;
import reactive.core.CompletableCreator;
import reactive.core.CompletableTask;
import reactive.core.SingleCreator;
import reactive.disposables.DisposableFields;
import reactive.functions.BiMapper;
import reactive.observable.LimitedObservable;
import reactive.observable.MappedObservable;
import reactive.observers.CallbackObserver;
import reactive.single.DeferredSource;
import reactive.subjects.EventSubject;

/**
 * Implements several single-method callback interfaces at once. Each method casts the
 * captured target to the type it needs; {@link #type} selects the predicate used by {@link #test}.
 */
public final class CallbackWrapper implements TransferFunction, CancelSignal.CancelListener, DTBMRAIDCloseButtonListener,
        com.applovin.exoplayer2.l.p_2.a_2, CompletableCreator, MaxAdRequestListener, BiMapper, SingleCreator,
        EventLogger, Predicate {
    /**
     * Read only by test: 9 selects the UbCache check on an AdMarkup, and any other value selects
     * the VastEventTracker check on a Tracking.
     */
    public final int type;
    /**
     * Kept untyped so one class can serve every interface, and each method casts it on use. A
     * wrong type is therefore not caught at construction; it fails only when the mismatched method
     * runs.
     */
    public final Object target;

    public CallbackWrapper(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    // Completes once the ad network has been initialized
    @Override
    public final void subscribe(CreatedCompletable.Emitter emitter) {
        AdNetwork adNetwork = (AdNetwork) this.target;

        // Fast path: a network the registry already records completes the emitter at once with no
        // subscription, so callers arriving after initialization never touch the subject.
        if (AdNetworkRegistry.initializedNetworks.contains(adNetwork)) {
            emitter.onComplete();
        } else {
            // Otherwise the registry's initialization subject is mapped through a MappingFunction
            // built on IsSameNetwork for this network, then through LimitedObservable and
            // ElementIgnoringCompletable. The result is a completable that the emitter waits on.
            EventSubject subject = AdNetworkRegistry.initializedSubject;
            IsSameNetwork isSameNetwork = new IsSameNetwork(adNetwork);
            MappingFunction mappingFunction = new MappingFunction(1, isSameNetwork);
            MappedObservable mapped = new MappedObservable<>(subject, mappingFunction);
            LimitedObservable limited = new LimitedObservable<>(mapped);
            CompletableTask source = new ElementIgnoringCompletable<>(limited);
            DispatchRunnable dispatchRunnable = new DispatchRunnable(emitter, 1);
            CallbackObserver observer = new CallbackObserver(dispatchRunnable);

            // The observer reaches the emitter through DispatchRunnable. After subscribing it is
            // registered with the emitter via DisposableFields.set.
            source.subscribe(observer);
            DisposableFields.set(emitter, observer);
        }
    }

    @Override
    public final Object apply(Object first, Object second) {
        BinaryFunction tmp0 = (BinaryFunction) this.target;
        // The result is cast to ValuePair, so a BinaryFunction returning any other type throws
        // ClassCastException here; a null result passes the cast.
        return (ValuePair) tmp0.invoke(first, second);
    }

    // getAdvertisingId
    @Override
    public final void fetchAdvertisingId(DeferredSource.Emitter emitter) {
        AppEnvironment appEnvironment = (AppEnvironment) this.target;
        int errorCode = GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(appEnvironment.app);

        // A status of 0 is ConnectionResult.SUCCESS. Any other code becomes an
        // IllegalStateException whose message comes from getErrorString.
        if (errorCode != 0) {
            IllegalStateException exception = new IllegalStateException("Google Play services error: "
                    + GoogleApiAvailabilityLight.getInstance().getErrorString(errorCode));

            emitter.onError(exception);
        } else {
            try {
                // getAdvertisingIdInfo blocks and throws when called on the main thread, so this
                // source has to be subscribed off it. Anything it throws lands in the catch below.
                AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(appEnvironment.app);
                emitter.onSuccess(adInfo);
                adInfo.toString();
            } catch (Exception exception) {
                boolean isDisposed = emitter.isDisposed();

                // After the subscriber has disposed, the error is dropped instead of being
                // delivered.
                if (!isDisposed) {
                    emitter.onError(exception);
                }
            }
        }
    }

    // Inverse of the piecewise power curve evaluated by ListenerWrapper
    @Override
    public final double evaluate(double x) {
        CurveParameters function = (CurveParameters) this.target;
        double scaleX = function.b;
        double scaleY = function.c;
        double flatLength = function.d;
        double curveLength = function.e;
        double shapeFactor = function.a;

        // The threshold lives on the output side: e times d is the linear branch's value at x = e.
        // With a=2, b=1, c=0, d=0.5, e=1 the threshold is 0.5. An input of 9 takes the power
        // branch, giving (9^(1/2) - 0)/1 = 3. An input of 0.25 takes the linear branch, giving
        // 0.25/0.5 = 0.5. These are the inputs that ListenerWrapper maps to 9 and 0.25.
        if (x >= curveLength * flatLength) {
            return (Math.pow(x, 1.0 / shapeFactor) - scaleY) / scaleX;
        } else {
            return x / flatLength;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        AnalyticsProxy driver = (AnalyticsProxy) this.target;
        // Reads the proxy's eventLogger on every call, because ProviderWrapper.onAvailable may
        // replace that field with a BlockingEventLogger.
        driver.eventLogger.onCreate(bundle);
    }

    @Override
    public final void onAdRequestStarted(String adUnitId) {
        MaxRequestTracker tracker = (MaxRequestTracker) this.target;
        // The ad unit ID is ignored; only the start signal reaches the tracker's listener.
        tracker.listener.onRequestStarted();
    }

    @Override
    public final void onCancel() {
        x0_2.b_2 consentView = (x0_2.b_2) this.target;
        consentView.a();
    }

    @Override
    public final void useCustomButtonUpdated() {
        ApsInterstitialActivity activity = (ApsInterstitialActivity) this.target;
        // Posting to the main looper runs the activity task on the UI thread even when the SDK
        // reports from another thread. Even on the main thread it runs after this method returns,
        // not inline.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new ActivityTask(activity, 0));
    }

    @Override
    public final void invoke(Object value) {
        com.applovin.exoplayer2.a.b_2.a_2 lambda = (com.applovin.exoplayer2.a.b_2.a_2) this.target;
        com.applovin.exoplayer2.a.b_2 event = (com.applovin.exoplayer2.a.b_2) value;
        // Same shape as ListenerAdapter.invoke, but forwarded to a different static routine.
        com.applovin.exoplayer2.a.a_2.h(lambda, event);
    }

    @Override
    public final boolean test(Object value) {
        // Example: a wrapper built with type 9 and a UbId target tests each AdMarkup against that
        // ID. Built with any other type, it needs a VastEventTracker target and Tracking values; a
        // mismatched pair throws ClassCastException.
        switch (this.type) {
            case 9:
                return UbCache.b((UbId) this.target, (AdMarkup) value);
            default:
                return VastEventTracker.c((VastEventTracker) this.target, (Tracking) value);
        }
    }
}
