package consent.ui.consent

/**
 * Defines the open mode of the Consent Flow.
 */
enum class ConsentOpenMode {

    /**
     * Normal mode. Open full Consent Flow.
     */
    NORMAL,

    /**
     * Only subscribes to consent navigation. It neither starts the flow nor waits first.
     */
    UPDATE,

    /**
     * Opens privacy settings screen.
     */
    PRIVACY_SETTINGS,

    /**
     * Open terms and conditions link.
     */
    TERMS,

    /**
     * Open privacy policy link.
     */
    PRIVACY_POLICY,

    /**
     * Opens the ad preferences screen (the game's privacy preferences and ePrivacy "see more").
     */
    AD_PREFS
}
