package ads.mediator

import ads.control.AdUnit
import app.waterfall.WaterfallInfo

/**
 * The mediator's answer to a full-screen load: the ad, or why there is none; [attemptData] is the mediator's
 * waterfall (the networks it tried) when the mediator ran one.
 */
sealed class MediatorLoadResult {

    abstract val attemptData: WaterfallInfo?

    class Success(val ad: AdUnit, override val attemptData: WaterfallInfo?) : MediatorLoadResult() {
        override fun toString() = "Success(${ad.config.network})"
    }

    class Error(val error: String, override val attemptData: WaterfallInfo?) : MediatorLoadResult() {
        override fun toString() = "Error($error)"
    }
}
