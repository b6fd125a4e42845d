// Stand-in for AppLovin MAX's com.applovin.mediation.MaxAdWaterfallInfo (SDK not served): the networks a load tried.
package com.applovin.mediation;

import java.util.List;

public interface MaxAdWaterfallInfo {
    MaxAd getLoadedAd();

    List<MaxNetworkResponseInfo> getNetworkResponses();
}
