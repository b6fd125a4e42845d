/*
 * Holds the Pubnative ad settings (an enabled flag, an app token, and separate server configs for
 * banner and interstitial ads) and answers whether a format may be served for an auction type.
 * Equality, hashing and the string form all cover the same four constructor values.
 */
package app.ads2

import app.ads.AdFormat
import app.ads.AuctionType
import com.lorrafen.ads.AdNetwork
import dalvavel.ServerConfigImpl

internal class PubnativeConfig(
    override val isEnabled: Boolean,
    override val appToken: String,
    override val dalvaVelBanner: ServerConfigImpl,
    override val dalvaVelInterstitial: ServerConfigImpl
) : AdConfig {
    override val adNetwork: AdNetwork
        get() = AdNetwork.PUBNATIVE

    /**
     * Only the PUBNATIVE auction type can yield true, and then only for banner or interstitial,
     * read from that format's server config. For example, (PUBNATIVE, REWARDED) gives false, and
     * so does any other auction type.
     */
    override fun isEnabled(adType: AdFormat, adProvider: AuctionType): Boolean {
        return when (adProvider) {
            AuctionType.PUBNATIVE -> when (adType) {
                AdFormat.BANNER -> dalvaVelBanner.isEnabled
                AdFormat.INTERSTITIAL -> dalvaVelInterstitial.isEnabled
                AdFormat.REWARDED -> false
            }

            else -> false
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PubnativeConfig) return false

        if (isEnabled != other.isEnabled) return false
        if (appToken != other.appToken) return false
        if (dalvaVelBanner != other.dalvaVelBanner) return false
        if (dalvaVelInterstitial != other.dalvaVelInterstitial) return false

        return true
    }

    override fun hashCode(): Int {
        var result = if (isEnabled) 1 else 0
        result = 31 * result + appToken.hashCode()
        result = 31 * result + dalvaVelBanner.hashCode()
        result = 31 * result + dalvaVelInterstitial.hashCode()
        return result
    }

    override fun toString(): String {
        return "PubnativeConfigImpl(isEnabled=$isEnabled, appToken=$appToken, dalvaVelBannerConfig=$dalvaVelBanner, dalvaVelInterstitialConfig=$dalvaVelInterstitial)"
    }
}
