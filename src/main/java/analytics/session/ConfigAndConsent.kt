package analytics.session

/**
 * True only when both the config flag and the consents flag are true.
 */
object ConfigAndConsent : (Boolean, Boolean) -> Boolean {
    override fun invoke(cfg: Boolean, consents: Boolean): Boolean = cfg && consents
}
