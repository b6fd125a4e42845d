// Part of the AppLovin MAX stand-in (SDK not served): the plain placeholder ad every load of the stand-in fills with.
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdWaterfallInfo;

final class PlaceholderAd implements MaxAd {
    private final String adUnitId;
    private final MaxAdFormat format;

    PlaceholderAd(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    @Override public MaxAdFormat getFormat() { return format; }
    @Override public String getAdUnitId() { return adUnitId; }
    @Override public String getNetworkName() { return "AppLovin"; }
    @Override public String getNetworkPlacement() { return adUnitId; }
    @Override public String getCreativeId() { return "placeholder"; }
    @Override public String getPlacement() { return null; }
    @Override public double getRevenue() { return 0.0; }
    @Override public String getAdValue(String key) { return null; }
    @Override public MaxAdWaterfallInfo getWaterfall() { return null; }
}
