/*
 * Exposes the MAX adapter to callers: impression events go in and the SDK country code comes out.
 */
package ads.applovin

import app.ads.config2.MaxConfig
import app.tasks.AdNetworkWrapper

interface AppLovinAdapterContract : AdNetworkWrapper<MaxConfig> {
    fun onEvent(event: AdImpressionEvent)

    val countryCode: String
}
