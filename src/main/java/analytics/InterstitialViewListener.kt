/*
 * Declares the view-stage logging calls for a shown interstitial, mostly keyed by placement.
 */
package analytics

interface InterstitialViewListener {

    fun logClick(placement: String)

    fun logImpression(placement: String)

    fun logViewFailed(placement: String)

    fun logExpired()

    fun logStateFix(issue: String)

    fun logClosed(placement: String)
}
