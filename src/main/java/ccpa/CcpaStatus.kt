package ccpa

import consent2.ConsentValue as ConsentState

/**
 * Represents all possible states of CCPA consent.
 * @param code Consent code.
 * @param rejected Indicates whether the consent is rejected.
 */
enum class CcpaStatus(val code: Int, val rejected: Boolean) : ConsentState {

    /**
     * UNKNOWN uses -1 and counts as not rejected; only REJECTED sets rejected.
     */
    UNKNOWN(code = -1, rejected = false),
    ACCEPTED(code = 1, rejected = false),
    REJECTED(code = 2, rejected = true)

}
