package app.bidmachine

import androidx.annotation.Keep
import app.ads.manager.AdType

/**
 * [BidMachineAdapter] to support [AdType.INTERSTITIAL].
 */
@Keep
class BidMachineInterstitialAdapter : BidMachineAdapter(
    adType = AdType.INTERSTITIAL
)
