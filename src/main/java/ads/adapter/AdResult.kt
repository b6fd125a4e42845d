package ads.adapter

import ads.control.AdUnit
import app.ads.rewarded.DestroyableAdThree

import banner2.BannerAd

import com.lorrafen.ads.AdNetwork

/**
 * Types of results of holder ad load attempt.
 */
sealed class AdResult<out AdT> {

    /**
     * Success result of the attached adapter method.
     * Describes [ad] instance if auction ended successfully and destroying logic of the [ad].
     */
    data class Success<out AdT>(
        val adNetwork: AdNetwork,
        val price: Double,
        val priority: Int,
        val ad: AdT
    ) : AdResult<AdT>() {

        /**
         * Helper method to correctly destroy an [ad] depending on its type.
         */
        fun destroyAd() {
            // The local copy lets smart casts apply. An ad matching several types is destroyed
            // once, by the first branch; other types are left untouched.
            when (val a = ad) {
                is BannerAd -> a.destroy()
                is AdUnit -> a.destroy()
                is DestroyableAdThree -> a.destroy()
            }
        }
    }

    /**
     * Failure result of the attached adapter method.
     */
    data class Failure(
        val adNetwork: AdNetwork,
        val error: String
    ) : AdResult<Nothing>()
}
