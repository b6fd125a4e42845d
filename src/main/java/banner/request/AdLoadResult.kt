package banner.request

import app.waterfall.WaterfallInfo
import banner2.BannerAd

/** How a mediator's banner load ended, with the mediator's waterfall. */
sealed class AdLoadResult {
    class Success(val banner: BannerAd, val waterfall: WaterfallInfo?) : AdLoadResult()
    class Failure(val message: String, val waterfall: WaterfallInfo?) : AdLoadResult()
}
