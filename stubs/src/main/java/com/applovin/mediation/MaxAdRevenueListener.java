// Stand-in for AppLovin MAX's com.applovin.mediation.MaxAdRevenueListener (SDK not served): told of an ad's revenue.
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
