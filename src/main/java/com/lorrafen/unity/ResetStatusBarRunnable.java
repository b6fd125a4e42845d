package com.lorrafen.unity;

/**
 * action selects the task. 0 restores the status bar color captured in the UnityUtils constructor;
 * the other values (SDK code merged into this class) are not in the build: they do nothing.
 */
public final /* synthetic */ class ResetStatusBarRunnable implements Runnable {
    public final /* synthetic */ int action;

    public /* synthetic */ ResetStatusBarRunnable(int n) {
        this.action = n;
    }

    @Override
    public /* synthetic */ void run() {
        switch (this.action) {
            case 0: {
                UnityUtils.applyStatusBarDefaultColor();
                return;
            }
        }
    }
}
