/*
 * Declares the GDPR event calls; EPrivacyManager.EventLogger maps its impression, accept, see-more
 * and skip to four of them.
 */
package app.gdpr.tracking

/** The GDPR and ePrivacy events. */
internal interface GdprTracker {
    fun trackAccept()
    fun trackAppliesChanged()
    fun trackEprivacyImpression()
    fun trackSeeMore()
    fun trackClose()
    fun trackScreensClosed()
    fun trackLatStateChanged()
}
