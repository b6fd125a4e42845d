/*
 * Defers one of two static calls in a Runnable; the mode passed to the constructor and kept final
 * chooses which call each run makes.
 */
package com.lorrafen.unity;

import com.facebook.appevents.iap.InAppPurchaseActivityLifecycleTracker$initializeIfNotInitialized$2;

/**
 * Runs one of several deferred actions, chosen by mode.
 */
public final class StatusBarRunnable implements Runnable {

    public final int mode;

    public StatusBarRunnable(int i) {
        this.mode = i;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                UnityUtils.showStatusBar();
                return;
            // Every mode other than 0 ends up here.
            default:
                InAppPurchaseActivityLifecycleTracker$initializeIfNotInitialized$2.b();
                return;
        }
    }
}
