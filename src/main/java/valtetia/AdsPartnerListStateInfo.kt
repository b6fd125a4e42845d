package valtetia

/**
 * Represents the whole status of each company in the partner list
 * Each company allowed/denied/ or is not listed
 */
data class AdsPartnerListStateInfo(
    /**
     * Map of supported partners by their names,
     * where Boolean indicates their current status (True is allow, False is deny)
     */
    val boolPartnersConsent: Map<String, Boolean>
) {
    /** The partners' consent, as the consent sync sends it. */
    val partners: Map<String, Boolean>
        get() = boolPartnersConsent
}
