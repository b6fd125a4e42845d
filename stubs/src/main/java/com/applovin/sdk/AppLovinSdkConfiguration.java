// Stand-in for AppLovin's com.applovin.sdk.AppLovinSdkConfiguration (SDK not served): no country is known.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
    public String getCountryCode() {
        return "";
    }
}
