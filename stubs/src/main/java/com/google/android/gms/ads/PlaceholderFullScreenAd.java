// Part of the Google Mobile Ads stand-in (SDK not served): the full-screen placeholder that every interstitial and
// rewarded load fills with, printed ("[gma] ..."). Its show reports shown, the reward for rewarded ads, then dismissed.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import java.util.function.Consumer;

public final class PlaceholderFullScreenAd {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static int count;

    private final String kind;
    private final String adUnitId;
    private final ResponseInfo responseInfo;
    private FullScreenContentCallback callback;
    private boolean shown;

    private PlaceholderFullScreenAd(String kind, String adUnitId) {
        this.kind = kind;
        this.adUnitId = adUnitId;
        this.responseInfo = new ResponseInfo("placeholder-" + (++count));
    }

    /** Fills a load of [adUnitId] on the main thread. */
    public static void load(String kind, String adUnitId, Consumer<PlaceholderFullScreenAd> onLoaded) {
        HANDLER.post(() -> {
            System.out.println("[gma] " + kind + " " + adUnitId + " loaded");
            onLoaded.accept(new PlaceholderFullScreenAd(kind, adUnitId));
        });
    }

    public ResponseInfo getResponseInfo() { return responseInfo; }

    public FullScreenContentCallback getCallback() { return callback; }

    public void setCallback(FullScreenContentCallback callback) { this.callback = callback; }

    /** Shows the ad once: shown, then [reward] (rewarded ads), then dismissed. */
    public void show(Runnable reward) {
        if (shown) {
            HANDLER.post(() -> {
                if (callback != null) callback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown."));
            });
            return;
        }
        shown = true;
        HANDLER.post(() -> {
            System.out.println("[gma] " + kind + " " + adUnitId + " shown");
            if (callback != null) callback.onAdShowedFullScreenContent();
            if (reward != null) reward.run();
            if (callback != null) callback.onAdDismissedFullScreenContent();
        });
    }
}
