/*
 * Turns each paid-revenue callback for a banner into an AdImpressionEvent sent to the loader's
 * adapter contract. The impression id and request time come from the load that set the listener.
 * Network, creative, revenue and placement come from the MaxAd, and the country code comes from
 * the adapter contract.
 */
package app.applovin;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

import app.ads.AdFormat2;
import ads.applovin.AdImpressionEvent;
import ads.applovin.AppLovinAdapterContract;
import app.ads.impression.ImpressionId;

import kotlin.jvm.internal.Intrinsics;

public final class RevenueListener implements MaxAdRevenueListener {
    public final MaxBannerLoader loader;
    public final ImpressionId impressionId;
    public final long requestTime;

    public RevenueListener(MaxBannerLoader maxBannerLoader, ImpressionId impressionId, long j) {
        this.loader = maxBannerLoader;
        this.impressionId = impressionId;
        this.requestTime = j;
    }

    @Override // com.applovin.mediation.MaxAdRevenueListener
    public final void onAdRevenuePaid(MaxAd maxAd) {
        MaxBannerLoader maxBannerLoader = this.loader;
        ImpressionId impressionId = this.impressionId;
        long j = this.requestTime;
        // These Kotlin intrinsic checks throw if the captured loader, the impression id or the
        // incoming ad is null.
        Intrinsics.checkNotNullParameter(maxBannerLoader, "this$0");
        Intrinsics.checkNotNullParameter(impressionId, "$impressionId");
        Intrinsics.checkNotNullParameter(maxAd, "ad");
        AppLovinAdapterContract appLovinAdapterContract = maxBannerLoader.adapterContract;
        AdFormat2 adFormat2 = AdFormat2.BANNER;
        String networkName = maxAd.getNetworkName();
        String creativeId = maxAd.getCreativeId();
        double revenue = maxAd.getRevenue();
        String networkPlacement = maxAd.getNetworkPlacement();
        String countryCode = maxBannerLoader.adapterContract.getCountryCode();
        String adDetails = MaxAdSource.of(maxAd);
        Double revenueValue = revenue;
        // Only the network name is checked for null; the creative id and placement are passed on
        // without a null check.
        Intrinsics.checkNotNullExpressionValue(networkName, "networkName");
        // The fourth argument is a fixed -1L, and the revenue goes in as a boxed Double.
        appLovinAdapterContract.onEvent(new AdImpressionEvent(adFormat2, impressionId, j, -1L, creativeId, revenueValue, networkPlacement, networkName, countryCode, adDetails));
    }
}
