// Stand-in for AppLovin MAX's com.applovin.mediation.MaxError (SDK not served): the getters the project calls.
package com.applovin.mediation;

public interface MaxError {
    String getMessage();

    MaxAdWaterfallInfo getWaterfall();
}
