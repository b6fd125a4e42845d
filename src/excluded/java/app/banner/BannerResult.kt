/*
 * Both result cases return their WaterfallInfo as the AdProvider adapter, so callers can read
 * waterfall details without checking which case they have.
 */
package app.banner

import adapter.AdProvider
import app.banner2.BannerAd
import waterfallinfo.WaterfallInfo
import java.util.Locale

/**
 * Result type for [BannerMediator].
 */
internal sealed class BannerResult : AdProvider {

    /**
     * Success result with [BannerAd].
     */
    data class BannerSuccess(
        val ad: BannerAd,
        val waterfallInfo: WaterfallInfo?
    ) : BannerResult() {

        override val adapter: WaterfallInfo?
            get() = waterfallInfo

        override fun toString(): String {
            // Reports only the network value, uppercased with Locale.ROOT so the text is the same
            // whatever the device locale is.
            return "Success: ${ad.adapter.network.value.uppercase(Locale.ROOT)}"
        }
    }

    /**
     * Failed result with error data.
     */
    data class BannerError(
        val error: String,
        val waterfallInfo: WaterfallInfo?
    ) : BannerResult() {
        override val adapter: WaterfallInfo?
            get() = waterfallInfo

        /**
         * Unlike success, the error string includes the full waterfall info.
         */
        override fun toString(): String {
            return "Error(error=$error, waterfallInfo=$waterfallInfo)"
        }
    }
}
