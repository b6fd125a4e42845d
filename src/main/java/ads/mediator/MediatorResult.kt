package ads.mediator

import banner2.BannerAd

/** The mediator's answer to a banner load: a banner, or why there is none. */
sealed class MediatorResult {
    class Success(val ad: BannerAd) : MediatorResult() {
        override fun toString() = "Success(${ad.getAdConfig().network})"
    }

    class Failure(val error: String) : MediatorResult() {
        override fun toString() = "Failure($error)"
    }
}
