package app.partners

import io.reactivex.Observable

/**
 * Source of the advertising partner list and its size.
 */
internal interface PartnerSource {

    /**
     * List of partners with metadata.
     */
    fun getPartners(): Observable<List<AgapPartner>>

    /**
     * Get partner count
     */
    fun getPartnerCount(): Int
}
