package consentevents

/** What the consent sync reports: each answer of the consent server. */
internal interface ConsentEvents {
    fun probe()
}
