// Stand-in for Google Mobile Ads' InterstitialAd (SDK not served): a load fills with a placeholder ad (see
// PlaceholderFullScreenAd); show reports shown, then dismissed, to the full-screen callback.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.PlaceholderFullScreenAd;
import com.google.android.gms.ads.ResponseInfo;

public class InterstitialAd {
    private final PlaceholderFullScreenAd ad;

    protected InterstitialAd(PlaceholderFullScreenAd ad) {
        this.ad = ad;
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        PlaceholderFullScreenAd.load("interstitial", adUnitId, ad -> callback.onAdLoaded(new InterstitialAd(ad)));
    }

    public ResponseInfo getResponseInfo() { return ad.getResponseInfo(); }

    public FullScreenContentCallback getFullScreenContentCallback() { return ad.getCallback(); }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) { ad.setCallback(callback); }

    public void show(Activity activity) { ad.show(null); }
}
