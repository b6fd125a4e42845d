package com.lorrafen.unity;

import com.facebook.appevents.AppEventsLoggerImpl;
import com.facebook.appevents.iap.InAppPurchaseAutoLogger;
import com.facebook.internal.instrument.anrreport.ANRDetector;

/**
 * action selects the task. 0 restores the status bar color captured in the UnityUtils constructor;
 * 1, 2 and other values run separate tasks.
 */
public final /* synthetic */ class ResetStatusBarRunnable implements Runnable {
    public final /* synthetic */ int action;

    public /* synthetic */ ResetStatusBarRunnable(int n) {
        this.action = n;
    }

    @Override
    public /* synthetic */ void run() {
        switch (this.action) {
            case 0: {
                UnityUtils.applyStatusBarDefaultColor();
                return;
            }
            case 1: {
                AppEventsLoggerImpl.Companion.a();
                return;
            }
            case 2: {
                InAppPurchaseAutoLogger.b();
                return;
            }
        }
        ANRDetector.a();
    }
}
