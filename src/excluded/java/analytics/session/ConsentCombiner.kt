package analytics.session

internal class ConsentCombiner(private val owner: EventHub) : (Boolean, Boolean) -> Boolean {
    /**
     * Combines config enabled with GDPR consent
     */
    override fun invoke(configEnabled: Boolean, gdprConsent: Boolean): Boolean {
        // Returns false if either input is false, so both are needed to enable.
        return configEnabled && gdprConsent
    }
}
