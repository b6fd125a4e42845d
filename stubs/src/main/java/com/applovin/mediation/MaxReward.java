// Stand-in for AppLovin MAX's com.applovin.mediation.MaxReward (SDK not served); the project only receives it.
package com.applovin.mediation;

public interface MaxReward {
}
