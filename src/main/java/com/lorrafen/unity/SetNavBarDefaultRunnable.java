package com.lorrafen.unity;

/**
 * action 0 restores the navigation bar color captured in the UnityUtils constructor. The other
 * values (SDK code merged into this class) are not in the build: they do nothing.
 */
public final /* synthetic */ class SetNavBarDefaultRunnable implements Runnable {
    public final /* synthetic */ int action;

    public /* synthetic */ SetNavBarDefaultRunnable(int n) {
        this.action = n;
    }

    @Override
    public /* synthetic */ void run() {
        switch (this.action) {
            case 0: {
                UnityUtils.applyNavBarDefaultColor();
                return;
            }
        }
    }
}
