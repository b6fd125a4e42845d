/*
 * Packs six deferred static calls into a single Runnable type; the constructor's mode selects one,
 * and each run makes only that call and returns.
 */
package com.lorrafen.unity;

import com.lorrafen.wrappers.LandscapeBanner;
import com.facebook.appevents.AnalyticsUserIDStore;
import com.facebook.appevents.iap.InAppPurchaseAutoLogger;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.mobilefuse.sdk.AdService;

/**
 * Runs one of several deferred actions, chosen by mode.
 */
public final class StatusBarColorRunnable implements Runnable {

    /**
     * Final, so one instance always runs the same branch; make a new instance to run another.
     */
    public final int mode;

    public StatusBarColorRunnable(int i) {
        this.mode = i;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                UnityUtils.restoreStatusBarColor();
                return;
            case 1:
                LandscapeBanner.RemoveBannerContainer();
                return;
            case 2:
                AnalyticsUserIDStore.b();
                return;
            case 3:
                InAppPurchaseAutoLogger.b();
                return;
            case 4:
                AlarmManagerSchedulerBroadcastReceiver.a();
                return;
            // Every mode from 5 up, and every negative mode, reaches this default call.
            default:
                AdService.d();
                return;
        }
    }
}
