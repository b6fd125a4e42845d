package com.lorrafen.unity;

/**
 * action 0 re-applies the theme's status bar icon style. The other values (SDK code merged into
 * this class) are not in the build: they do nothing.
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
    }
}
