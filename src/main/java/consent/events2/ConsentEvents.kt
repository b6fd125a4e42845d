/*
 * Consent analytics callbacks: GDPR applicability changes, consent screens closing, and LAT state
 * changes.
 */
package consent.events2

interface ConsentEvents {
    fun onGdprAppliesChanged()

    fun onGdprScreensClosed()

    fun onGdprLatStateChanged()
}
