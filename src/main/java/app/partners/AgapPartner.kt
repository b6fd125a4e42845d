package app.partners

/**
 * Represents Advertising Partner.
 */
internal data class AgapPartner(

    /**
     * Provider id.
     */
    val id: Int,

    /**
     * Name of the Advertising Partner.
     */
    val name: String,

    /**
     * Link to the privacy policy page.
     */
    val policyUrl: String
)
