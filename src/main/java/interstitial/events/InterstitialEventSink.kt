/*
 * Callbacks for one interstitial impression as it is shown, clicked, closed, fails, expires or
 * needs a state fix.
 */
package interstitial.events

interface InterstitialEventSink {
    fun onClick(placement: String)
    fun onImpression(placement: String)
    fun onViewFailed(placement: String)
    fun onExpired()
    fun onStateFix(issue: String)
    fun onClosed(placement: String)
}
