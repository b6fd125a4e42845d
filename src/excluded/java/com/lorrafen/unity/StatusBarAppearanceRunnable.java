/*
 * Defers one of two static calls behind a Runnable, picked by the mode fixed at construction.
 */
package com.lorrafen.unity;

import com.facebook.internal.NativeProtocol;

/**
 * Runs one of several deferred actions, chosen by mode.
 */
public final class StatusBarAppearanceRunnable implements Runnable {

    public final int mode;

    public StatusBarAppearanceRunnable(int i) {
        this.mode = i;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                UnityUtils.refreshStatusBarAppearance();
                return;
            case 1:
                NativeProtocol.a();
                return;
            // Any mode other than 0 or 1 returns without a call, so such an instance does nothing.
            default:
                return;
        }
    }
}
