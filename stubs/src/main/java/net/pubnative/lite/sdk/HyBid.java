// Stand-in for Pubnative's HyBid SDK entry point net.pubnative.lite.sdk.HyBid (SDK not served): the start succeeds at
// once on the main thread and is printed ("[hybid] ...").
package net.pubnative.lite.sdk;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

public final class HyBid {
    private HyBid() {
    }

    public interface InitialisationListener {
        void onInitialisationFinished(boolean success);
    }

    public static void initialize(String appToken, Application application, InitialisationListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            System.out.println("[hybid] HyBid initialized, app token " + appToken);
            if (listener != null) listener.onInitialisationFinished(true);
        });
    }
}
