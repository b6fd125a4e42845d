package com.lorrafen.unity;

/**
 * action 1 clears the window's show-when-locked and dismiss-keyguard flags. The other values (SDK code merged into
 * this class) are not in the build: they do nothing.
 */
public final /* synthetic */ class ClearWindowFlagsRunnable implements Runnable {
    public final /* synthetic */ int action;

    public /* synthetic */ ClearWindowFlagsRunnable(int n) {
        this.action = n;
    }

    @Override
    public /* synthetic */ void run() {
        switch (this.action) {
            case 1: {
                UnityUtils.clearWindowFlags();
                return;
            }
        }
    }
}
