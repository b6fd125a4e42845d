package com.lorrafen.unity;

import com.facebook.appevents.aam.MetadataIndexer;
import com.facebook.appevents.iap.InAppPurchaseActivityLifecycleTracker$initializeIfNotInitialized$2;

/**
 * action selects the task. 0 shows the status bar, which UnityUtils posts; 1 and any other value
 * run unrelated tasks.
 */
public final /* synthetic */ class ShowStatusBarRunnable implements Runnable {
    public final /* synthetic */ int action;

    public /* synthetic */ ShowStatusBarRunnable(int n) {
        this.action = n;
    }

    @Override
    public /* synthetic */ void run() {
        switch (this.action) {
            case 0: {
                UnityUtils.showStatusBar();
                return;
            }
            case 1: {
                MetadataIndexer.a();
                return;
            }
        }
        InAppPurchaseActivityLifecycleTracker$initializeIfNotInitialized$2.b();
    }
}
