/*
 * Routes SDK readiness and UI callbacks back into app objects. Crashlytics is attached to the
 * analytics connector once that dependency appears, which swaps the AnalyticsProxy event logger
 * that CallbackWrapper.onCreate forwards to. The Facebook initializer's emitter is resolved after
 * full SDK initialization, and a supplier reads the WebView user agent. Media, MRAID, VAST and
 * macro callbacks go to static handlers. Each method casts the stored target to its own expected
 * type, and the curve method reverses ListenerAdapter's shifted curve using the same
 * CurveParameters fields.
 */
package app.adapters;

import android.util.Log;
import android.webkit.WebView;

import com.lorrafen.consent2.ui.splash.SplashController;
import com.facebook.FacebookSdk;
import com.mobilefuse.sdk.ad.rendering.ExtendedController;
import com.mobilefuse.sdk.mraid.MraidAdRenderer;
import com.smaato.sdk.core.util.fi.BiFunction;
import com.smaato.sdk.core.util.fi.NullableSupplier;
import com.smaato.sdk.video.vast.tracking.macro.MacroInjector;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.pubnative.lite.sdk.rewarded.activity.VastRewardedActivity;
import net.pubnative.lite.sdk.vpaid.CloseButtonListener;

import adsinit.SdkInitializer;
import analyticsconnector.AnalyticsBridge;
import analyticsconnector.ListenerHandle;
import common.VoidResult;
import crashlytics.analytics.AnalyticsListener;
import crashlytics.analytics.AnalyticsProxy;
import crashlytics.breadcrumbs.BreadcrumbHandler;
import crashlytics.events.BlockingEventLogger;
import crashlytics.events.BreadcrumbReceiver;
import crashlytics.events.OriginEventLogger;
import deferred.DependencyProvider;
import deferred.LazyDependency;
import facebookads.FacebookInitializer;
import logging.CrashLogger;
import webview.UserAgentSource;

public final class ProviderWrapper implements TransferFunction, com.applovin.exoplayer2.h.s_2.a_2,
        FacebookSdk.InitializeCallback, SplashController.Callback, LazyDependency.AvailabilityHandler,
        ExtendedController.AdCloseListener, NullableSupplier, BiFunction, CloseButtonListener {
    public final Object target;

    public ProviderWrapper(Object target) {
        this.target = target;
    }

    // Registers the Crashlytics listener with the analytics connector once it becomes available
    @Override
    public final void onAvailable(DependencyProvider provider) {
        AnalyticsProxy analytics = (AnalyticsProxy) this.target;
        CrashLogger logger = CrashLogger.instance;
        logger.debug("AnalyticsConnector now available.");
        AnalyticsBridge analyticsConnector = (AnalyticsBridge) provider.get();
        OriginEventLogger analyticsConnect = new OriginEventLogger(analyticsConnector);
        AnalyticsListener analyticsConnectReceiver = new AnalyticsListener();

        // The "clx" origin is tried first. If it is refused (null), "crash" is tried, and a
        // successful fallback only adds an upgrade warning. If both fail, the proxy's breadcrumb
        // source and event logger stay untouched.
        ListenerHandle handle = analyticsConnector.register("clx", analyticsConnectReceiver);

        if (handle == null) {
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", "Could not register AnalyticsConnectorListener with Crashlytics origin.", null);
            }

            handle = analyticsConnector.register("crash", analyticsConnectReceiver);

            if (handle != null) {
                String message = "A new version of the Google Analytics for Firebase SDK is now available. "
                        + "For improved performance and compatibility with Crashlytics, please update to the latest version.";

                Log.w("FirebaseCrashlytics", message, null);
            }
        }

        if (handle != null) {
            logger.debug("Registered Firebase Analytics listener.");
            BreadcrumbReceiver openDeferred = new BreadcrumbReceiver();
            BlockingEventLogger schedulerHandler = new BlockingEventLogger(analyticsConnect, TimeUnit.MILLISECONDS);
            // Locking on the proxy makes copying every existing breadcrumb handler into the new
            // receiver and switching the proxy over to it a single step, as seen by code that also
            // synchronizes on the proxy.
            synchronized (analytics) {
                Iterator<BreadcrumbHandler> iterator = analytics.breadcrumbHandlers.iterator();

                while (iterator.hasNext()) {
                    BreadcrumbHandler handler = (BreadcrumbHandler) iterator.next();
                    openDeferred.registerHandler(handler);
                }

                // The listener and the proxy now share one receiver and one logger, so
                // connector-origin events and proxy calls reach the same objects.
                analyticsConnectReceiver.breadcrumbReceiver = openDeferred;
                analyticsConnectReceiver.originReceiver = schedulerHandler;
                analytics.breadcrumbSource = openDeferred;
                analytics.eventLogger = schedulerHandler;
            }
        } else {
            logger.warn("Could not register Firebase Analytics listener; a listener is already registered.", null);
        }
    }

    // Inverse of the shifted piecewise power curve evaluated by ListenerAdapter
    @Override
    public final double evaluate(double x) {
        CurveParameters function = (CurveParameters) this.target;
        double scaleX = function.b;
        double scaleY = function.c;
        double flatLength = function.d;
        double linearLength = function.e;
        double horizontalShift = function.f;
        double verticalShift = function.g;
        double shapeFactor = function.a;

        // With a=2, b=1, c=0, d=0.5, e=1, f=1, g=1 the threshold is e*d = 0.5. An input of 10
        // takes the power branch: ((10-1)^(1/2) - 0)/1 = 3, the x that ListenerAdapter maps to 10.
        // Below the threshold, g is subtracted and the result divided by d.
        if (x >= linearLength * flatLength) {
            return (Math.pow(x - horizontalShift, 1.0 / shapeFactor) - scaleY) / scaleX;
        } else {
            return (x - verticalShift) / flatLength;
        }
    }

    // getWebViewUserAgent
    @Override
    public final Object get() {
        UserAgentSource task = (UserAgentSource) this.target;
        // Builds a new WebView on every call just to read its default user agent string. WebView
        // construction needs a Looper thread, normally the main one, so callers must invoke this
        // there.
        return new WebView(task.context).getSettings().getUserAgentString();
    }

    @Override
    public final void onInitialized() {
        SdkInitializer deferred = (FacebookInitializer) this.target;
        // Auto-logging is enabled and full initialization done before success is signalled, so
        // anything waiting on the emitter runs against a fully initialized SDK.
        FacebookSdk.setAutoLogAppEventsEnabled(true);
        FacebookSdk.fullyInitialize();
        deferred.emitter.onSuccess(VoidResult.instance);
    }

    @Override
    public final Object apply(Object entry, Object value) {
        MacroInjector injector = (MacroInjector) this.target;
        // The entry and the value are cast to Map.Entry and String before the injector's static
        // routine builds the result.
        return MacroInjector.a(injector, (Map.Entry) entry, (String) value);
    }

    @Override
    public final com.applovin.exoplayer2.h.s_2 createProgressiveMediaExtractor() {
        return com.applovin.exoplayer2.h.u_2.a_2.b((com.applovin.exoplayer2.e.l_2) this.target);
    }

    @Override
    public final void onAdClosed() {
        MraidAdRenderer.e((MraidAdRenderer) this.target);
    }

    @Override
    public final void onCloseButtonVisible() {
        VastRewardedActivity.c((VastRewardedActivity) this.target);
    }
}
