package app.consent.gdpr

import consent3.ConsentStatus
import consent3.GdprConsentStateInfo

/** The GDPR consent status under the names that the consent sync uses. */
typealias GdprStatus = ConsentStatus

typealias GdprConsentState = ConsentStatus

/**
 * The GDPR consent as the consent sync reads it: its status and when it changed, the vendor list and
 * partner states, the vendor list that they are for, and the TC string that the server answers with.
 */
internal interface GdprConsent : consent2.ConsentStatus<ConsentStatus> {
    fun consentData(): GdprConsentStateInfo

    fun get(): GdprConsentStateInfo = consentData()

    fun tcfData(): TcfData

    /** Stores the TC string that the consent server made from the synced consent. */
    fun applySyncedData(data: String)

    /** The vendor list that the consent is for: its version (-1 while there is none) and language. */
    class TcfData(private val version: Int, private val language: String) {
        fun version(): Int = version
        fun language(): String = language
    }
}
