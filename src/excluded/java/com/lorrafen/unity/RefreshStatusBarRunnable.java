package com.lorrafen.unity;

import com.facebook.appevents.suggestedevents.SuggestedEventsManager;

/**
 * action 0 re-applies the theme's status bar icon style. Any other value runs
 * SuggestedEventsManager.a() instead.
 */
public final /* synthetic */ class RefreshStatusBarRunnable implements Runnable {
    public final /* synthetic */ int action;

    public /* synthetic */ RefreshStatusBarRunnable(int n) {
        this.action = n;
    }

    @Override
    public /* synthetic */ void run() {
        switch (this.action) {
            case 0: {
                UnityUtils.refreshStatusBarColor();
                return;
            }
        }
        SuggestedEventsManager.a();
    }
}
