package app.partners

/**
 * Source of the advertising partner list and its size.
 */
internal interface PartnerSource {

    /**
     * List of partners with metadata.
     */
    fun getPartners(): et.l_2<List<AgapPartner>>

    /**
     * Get partner count
     */
    fun getPartnerCount(): Int
}
