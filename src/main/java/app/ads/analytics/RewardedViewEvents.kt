/*
 * Callbacks for a shown rewarded ad, from impression and click through failure, expiry and
 * closing.
 */
package app.ads.analytics

internal interface RewardedViewEvents {

    fun onClick(placement: String?)
    fun onImpression(placement: String?)

    fun onViewFailed(placement: String?)
    fun onExpired()
    fun onStateFix(issue: String?)
    fun onClosed(placement: String?)

    fun onFinished(placement: String?)
}
