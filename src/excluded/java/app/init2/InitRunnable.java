/*
 * Runs one of two static initialisation calls picked by kind: 0 calls ModelManager.a, and any
 * other value calls AppLifecycleHelper.a.
 */
package app.init2;

import com.facebook.appevents.ml.ModelManager;
import com.mobilefuse.sdk.AppLifecycleHelper;

public final class InitRunnable implements Runnable {
    public final int kind;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ModelManager.a();
                return;
            default:
                AppLifecycleHelper.a();
        }
    }

    public InitRunnable(int kind) {
        this.kind = kind;
    }
}
