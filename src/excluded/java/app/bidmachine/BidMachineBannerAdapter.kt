package app.bidmachine

import androidx.annotation.Keep
import app.ads.manager.AdType

/**
 * [BidMachineAdapter] to support [AdType.BANNER].
 */
@Keep
class BidMachineBannerAdapter : BidMachineAdapter(
    adType = AdType.BANNER
)
