// Part of the Pubnative HyBid stand-in (SDK not served): an interstitial of a zone. A load fills it with a plain
// placeholder ad on the main thread, printed ("[hybid] interstitial <zone> loaded"); a show of a loaded ad reports the
// impression, then the dismissal.
package net.pubnative.lite.sdk.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public final class HyBidInterstitialAd {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private final String zoneId;
    private Listener listener;
    private boolean ready;

    public interface Listener {
        void onInterstitialLoaded();

        void onInterstitialLoadFailed(Throwable error);

        void onInterstitialImpression();

        void onInterstitialDismissed();

        void onInterstitialClick();
    }

    public HyBidInterstitialAd(Activity activity, String zoneId, Listener listener) {
        this.zoneId = zoneId;
        this.listener = listener;
    }

    public boolean isReady() { return ready; }

    public void load() {
        HANDLER.post(() -> {
            ready = true;
            System.out.println("[hybid] interstitial " + zoneId + " loaded");
            if (listener != null) listener.onInterstitialLoaded();
        });
    }

    public boolean show() {
        if (!ready) return false;
        ready = false;
        HANDLER.post(() -> {
            System.out.println("[hybid] interstitial " + zoneId + " shown");
            if (listener != null) listener.onInterstitialImpression();
            if (listener != null) listener.onInterstitialDismissed();
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
