package app.bidmachine

import androidx.annotation.Keep
import app.ads.AdFormat2 as AdType

/**
 * [BidMachineAdapter] to support [AdType.REWARDED].
 */
@Keep
class BidMachineRewardedAdapter : BidMachineAdapter(
    adType = AdType.REWARDED
)
