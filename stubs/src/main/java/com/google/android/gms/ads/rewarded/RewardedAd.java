// Stand-in for Google Mobile Ads' RewardedAd (SDK not served): a load fills with a placeholder ad (see
// PlaceholderFullScreenAd); show reports shown, the reward (one "reward") to the listener, then dismissed.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.PlaceholderFullScreenAd;
import com.google.android.gms.ads.ResponseInfo;

public final class RewardedAd {
    private final PlaceholderFullScreenAd ad;

    private RewardedAd(PlaceholderFullScreenAd ad) {
        this.ad = ad;
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        PlaceholderFullScreenAd.load("rewarded", adUnitId, ad -> callback.onAdLoaded(new RewardedAd(ad)));
    }

    public ResponseInfo getResponseInfo() { return ad.getResponseInfo(); }

    public FullScreenContentCallback getFullScreenContentCallback() { return ad.getCallback(); }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) { ad.setCallback(callback); }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        RewardItem item = new RewardItem() {
            @Override public String getType() { return "reward"; }
            @Override public int getAmount() { return 1; }
        };
        ad.show(() -> listener.onUserEarnedReward(item));
    }
}
