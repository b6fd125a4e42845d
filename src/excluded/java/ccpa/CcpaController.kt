package ccpa

import app.consent3.ConsentStore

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

}
