package com.lorrafen.unity;

/**
 * action selects the task. 0 shows the status bar, which UnityUtils posts; the other values (SDK
 * code merged into this class) are not in the build: they do nothing.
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
        }
    }
}
