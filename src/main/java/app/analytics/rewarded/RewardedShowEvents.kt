/*
 * Declares the reports sent while a rewarded ad is shown; most are tagged with the placement that
 * showed it.
 */
package app.analytics.rewarded

interface RewardedShowEvents {

    fun reportClick(placement: String)

    fun reportImpression(placement: String)

    fun reportViewFailed(placement: String)

    fun reportExpired()

    fun reportStateFix(issue: String)

    fun reportClosed(placement: String)

    fun reportFinished(placement: String)

}
