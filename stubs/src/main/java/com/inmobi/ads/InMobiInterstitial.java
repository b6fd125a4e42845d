// Part of the InMobi stand-in (SDK not served): a full-screen ad (interstitial or rewarded) of a placement. A load
// fills it with a plain placeholder ad on the main thread, printed ("[inmobi] ..."); a show of a loaded ad reports
// displayed, the reward (one "reward") to a rewarded placement's listener, then dismissed.
package com.inmobi.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import java.util.Collections;

public final class InMobiInterstitial {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static int count;

    private final long placementId;
    private InterstitialAdEventListener listener;
    private AdMetaInfo info;

    public InMobiInterstitial(Context context, long placementId, InterstitialAdEventListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setListener(InterstitialAdEventListener listener) { this.listener = listener; }

    public boolean isReady() { return info != null; }

    public void load() {
        HANDLER.post(() -> {
            info = new AdMetaInfo("inmobi-placeholder-" + (++count), 0.0);
            System.out.println("[inmobi] full-screen ad " + placementId + " loaded");
            if (listener != null) listener.onAdLoadSucceeded(this, info);
        });
    }

    public void show() {
        AdMetaInfo shown = info;
        info = null;
        HANDLER.post(() -> {
            if (listener == null) return;
            if (shown == null) {
                listener.onAdDisplayFailed(this);
                return;
            }
            System.out.println("[inmobi] full-screen ad " + placementId + " shown");
            listener.onAdDisplayed(this, shown);
            if (listener != null) listener.onRewardsUnlocked(this, Collections.singletonMap("reward", 1));
            if (listener != null) listener.onAdDismissed(this);
        });
    }
}
