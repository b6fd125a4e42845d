package app.bidmachine

import androidx.annotation.Keep
import app.ads.AdFormat2 as AdType

/**
 * [BidMachineAdapter] to support [AdType.BANNER].
 */
@Keep
class BidMachineBannerAdapter : BidMachineAdapter(
    adType = AdType.BANNER
)
