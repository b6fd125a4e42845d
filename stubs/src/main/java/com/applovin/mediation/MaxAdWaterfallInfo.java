// Stand-in for AppLovin MAX's com.applovin.mediation.MaxAdWaterfallInfo (SDK not served); the project only passes it on.
package com.applovin.mediation;

public interface MaxAdWaterfallInfo {
}
