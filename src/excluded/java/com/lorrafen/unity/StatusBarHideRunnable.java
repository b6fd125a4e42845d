/*
 * Holds one of three deferred static calls in a Runnable; the mode given to the constructor picks
 * the call each run makes.
 */
package com.lorrafen.unity;

import com.facebook.appevents.suggestedevents.SuggestedEventsManager;
import com.ogury.ed.internal.kj_2;

/**
 * Runs one of several deferred actions, chosen by mode.
 */
public final class StatusBarHideRunnable implements Runnable {

    public final int mode;

    public StatusBarHideRunnable(int i) {
        this.mode = i;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                UnityUtils.hideStatusBar();
                return;
            case 1:
                SuggestedEventsManager.a();
                return;
            // Any mode other than 0 or 1, negatives included, takes this branch.
            default:
                kj_2.e();
                return;
        }
    }
}
