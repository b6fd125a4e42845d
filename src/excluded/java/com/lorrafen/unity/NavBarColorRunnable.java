/*
 * Wraps two static calls in a Runnable; the mode fixed at construction picks which one each run
 * makes.
 */
package com.lorrafen.unity;

import com.smaato.sdk.core.util.fi.FunctionUtils;

/**
 * Runs one of several deferred actions, chosen by mode.
 */
public final class NavBarColorRunnable implements Runnable {

    public final int mode;

    public NavBarColorRunnable(int i) {
        this.mode = i;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                UnityUtils.restoreNavBarColor();
                return;
            // Any mode other than 0, negatives included, lands here.
            default:
                FunctionUtils.c();
                return;
        }
    }
}
