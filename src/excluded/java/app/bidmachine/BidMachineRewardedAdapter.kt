package app.bidmachine

import androidx.annotation.Keep
import app.ads.manager.AdType

/**
 * [BidMachineAdapter] to support [AdType.REWARDED].
 */
@Keep
class BidMachineRewardedAdapter : BidMachineAdapter(
    adType = AdType.REWARDED
)
