package ccpa

import consent2.ConsentStatus as ConsentStore

/**
 * Contains functionality for handling CCPA consent.
 */
interface CcpaController : ConsentStore<CcpaStatus> {

    /**
     * Stores the CCPA consent string and notifies about the change.
     * @param ccpaString Consent String for IAB US Privacy.
     */
    fun setCcpaString(ccpaString: String)

    /**
     * Counterpart of setCcpaString; reads the stored consent string back.
     */
    fun getCcpaString(): String

    /** The IAB US privacy string (IABUSPrivacy_String), as the consent state reads it. */
    val iabCcpaString: String
        get() = getCcpaString()

    /** Stores the US privacy string that the consent server made from the synced consent. */
    fun applySyncedData(data: String) = setCcpaString(data)

}
