/*
 * Posted by UnityUtils.DisableStatusBar with action 0, which hides the status bar on the UI
 * thread; any other action value does nothing.
 */
package com.lorrafen.unity;

public final /* synthetic */ class HideStatusBarRunnable implements Runnable {
    public final /* synthetic */ int action;

    public /* synthetic */ HideStatusBarRunnable(int n) {
        this.action = n;
    }

    @Override
    public /* synthetic */ void run() {
        switch (this.action) {
            case 0: {
                UnityUtils.hideStatusBar();
            }
        }
    }
}
