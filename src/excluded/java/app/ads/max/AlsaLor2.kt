/*
 * Contract for a MAX-configured ad network that reports request starts, records impressions and
 * exposes a country code.
 */
package app.ads.max

import adnetwork.base.ConfigurableAdNetwork
import impressiondata.ImpressionResult
import maxconfig.MaxConfig

internal interface AlsaLor2 : ConfigurableAdNetwork<MaxConfig> {

    fun notifyStart()

    fun handleImpression(impression: MaxImpression, result: ImpressionResult)

    fun getCountryCode(): String
}
