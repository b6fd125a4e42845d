// Stand-in for AppLovin MAX's com.applovin.mediation.MaxMediatedNetworkInfo (SDK not served): the network's name.
package com.applovin.mediation;

public interface MaxMediatedNetworkInfo {
    String getName();
}
