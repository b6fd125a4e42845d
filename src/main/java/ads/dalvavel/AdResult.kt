/*
 * Represents the outcome of an ad load as either a loaded ad or a failure text. Success and
 * Failure compare by their wrapped value, so two results holding equal ads or equal error strings
 * are equal and hash alike. Failure is typed with Nothing so it fits an AdResult of any ad type.
 */
package ads.dalvavel

import ads.control.AdUnit
import banner2.BannerAd
import app.ads.rewarded.DestroyableAdThree

sealed class AdResult<out AdT> {

    class Success<AdT : Any>(
        val ad: AdT
    ) : AdResult<AdT>() {

        /**
         * If the ad is one of three known kinds, the label is the uppercased network value from
         * its config; any other ad prints UNKNOWN.
         */
        override fun toString(): String {
            return "Success: ${
                when (ad) {
                    is AdUnit -> ad.config.network.value.uppercase()
                    is DestroyableAdThree -> ad.getAdUnit().network.value.uppercase()
                    is BannerAd -> ad.getAdConfig().network.value.uppercase()
                    else -> "UNKNOWN"
                }
            }"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Success<*>) return false
            return ad == other.ad
        }

        override fun hashCode(): Int {
            return ad.hashCode()
        }
    }

    class Failure(
        val error: String
    ) : AdResult<Nothing>() {

        override fun toString(): String {
            return "Fail(error=${error})"
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Failure) return false
            return error == other.error
        }

        override fun hashCode(): Int {
            return error.hashCode()
        }
    }
}
