// Stand-in for AppLovin MAX's adapter init parameters (SDK not served): the member the project calls.
package com.applovin.mediation.adapter.parameters;

public interface MaxAdapterInitializationParameters {
    boolean isTesting();
}
