// Stand-in for Google Mobile Ads' AdManagerInterstitialAd (SDK not served): a load fills with a placeholder ad (see
// PlaceholderFullScreenAd); show reports shown, then dismissed.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import com.google.android.gms.ads.PlaceholderFullScreenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class AdManagerInterstitialAd extends InterstitialAd {
    private AdManagerInterstitialAd(PlaceholderFullScreenAd ad) {
        super(ad);
    }

    public static void load(Context context, String adUnitId, AdManagerAdRequest request,
                            AdManagerInterstitialAdLoadCallback callback) {
        PlaceholderFullScreenAd.load("ad manager interstitial", adUnitId,
                ad -> callback.onAdLoaded(new AdManagerInterstitialAd(ad)));
    }
}
