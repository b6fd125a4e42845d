package app.auction

import app.ads.state.AdLifecycle
import app.banner2.BannerAd
import app.interstitial.InterstitialAd
import app.rewarded.RewardedAd
import java.util.Locale

/**
 * Represents the result of an ad auction.
 */
sealed class AdResult<out AdT : AdLifecycle> {
   /**
    * Success result holding the winning ad.
    */
   data class SuccessResult<AdT : AdLifecycle>(val ad: AdT) : AdResult<AdT>() {
      override fun toString(): String {
         // Only these three ad types are matched for a network name; any other AdT prints UNKNOWN.
         val network = when (ad) {
            is BannerAd -> ad.adapter.network.value.uppercase(Locale.ROOT)
            is InterstitialAd -> ad.adapter.network.value.uppercase(Locale.ROOT)
            is RewardedAd -> ad.adapter.network.value.uppercase(Locale.ROOT)
            else -> "UNKNOWN"
         }
         return "Success: $network"
      }
   }

   /**
    * Failure result carrying the reason the auction produced no ad.
    */
   data class FailResult(val error: String) : AdResult<Nothing>() {
      override fun toString(): String = "Fail(error=$error)"
   }
}
