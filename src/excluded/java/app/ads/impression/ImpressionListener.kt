package app.ads.impression

import app.ads.manager.AdType
import app.ads.waterfall.WaterfallAttempt
import app.impression.Impression
import app.impression.ImpressionId

/**
 * Receives ad loading and impression notifications. onMediatorFinished gets a null impression when
 * loading ended without one.
 */
internal interface ImpressionListener {

    /**
     * Notifies about waterfall attempt for X network
     */
    fun onWaterfallAttempt(attempt: WaterfallAttempt)

    /**
     * Notifies about receiving [Impression] for X network
     */
    fun onImpression(impression: Impression)

    /**
     * Notifies about mediator [adType] loading finished
     */
    fun onMediatorFinished(
        adType: AdType,
        time: Long,
        impressionId: ImpressionId,
        impression: Impression?,
        issue: String?
    )
}
