/*
 * Runs one of three deferred actions chosen by kind: 0 installs a CrashHandler as the process-wide
 * default uncaught exception handler, 1 completes a splash-flow observable, and any other value
 * asks an AdIdTracker to refresh.
 */
package app.core;

import com.lorrafen.consent2.ui.splash.MutableSplashFlowObservable;

import consent.ads.AdsConsentActivity;

import talvitia.AdIdTracker;

import iu.l_2;

public final class DispatchRunnable implements vs.a_2 {
    public final int kind;
    public final Object target;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                CrashMonitor monitor = (CrashMonitor) this.target;
                l_2.f(monitor, "this$0");
                // The current default is captured and chained, so the earlier handler still runs
                // after crash data is saved; each run adds another wrapping layer.
                Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
                Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(monitor, defaultUncaughtExceptionHandler));
                return;
            }
            case 1: {
                MutableSplashFlowObservable mutableSplashFlowObservable = (MutableSplashFlowObservable) this.target;
                int initialFlag = AdsConsentActivity.INITIAL_FLAG;
                l_2.f(mutableSplashFlowObservable, "$adsInitFlow");
                mutableSplashFlowObservable.complete();
                return;
            }
            default: {
                AdIdTracker adIdTracker = (AdIdTracker) this.target;
                l_2.f(adIdTracker, "this$0");
                adIdTracker.refreshLat();
                return;
            }
        }
    }
}
