package app.ads.rewarded

import com.lorrafen.ads.controller.rewarded.RewardedImpl

/**
 * Reports a rewarded ad unit's states as its show events: shown (3), playback error (4), clicked (5), completed (6),
 * closed (7), with the placement of the show; expired (1) without one.
 */
internal class RewardedCommandHandler(private val rewarded: RewardedImpl) : (Int?) -> Unit {

    override fun invoke(state: Int?) {
        val logger = rewarded.logger
        when (state) {
            3 -> logger.reportImpression(rewarded.placement)
            4 -> logger.reportViewFailed(rewarded.placement)
            5 -> logger.reportClick(rewarded.placement)
            6 -> logger.reportFinished(rewarded.placement)
            7 -> logger.reportClosed(rewarded.placement)
            1 -> logger.reportExpired()
        }
    }
}
