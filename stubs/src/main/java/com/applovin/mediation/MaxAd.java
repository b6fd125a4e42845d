// Stand-in for AppLovin MAX's com.applovin.mediation.MaxAd (SDK not served): the getters the project calls.
package com.applovin.mediation;

public interface MaxAd {
    MaxAdFormat getFormat();

    String getAdUnitId();

    String getNetworkName();

    String getNetworkPlacement();

    String getCreativeId();

    String getPlacement();

    double getRevenue();

    String getAdValue(String key);

    MaxAdWaterfallInfo getWaterfall();
}
