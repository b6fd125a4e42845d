package consent.logger

/**
 * The ad preferences and partners screens' actions that the consent events report; the header's state is
 * the "enable all" state (true: all accepted, false: all rejected, null: partial).
 */
interface ConsentLogger {
    /** "Learn more" on a purpose. */
    fun log()

    fun logAcceptAll(headerState: Boolean?)

    fun logSaveAndExit(headerState: Boolean?)

    /** A link opened from a screen's text. */
    fun onLinkClick(url: String, screen: String)
}
