package consent2

import qh.h_2

/**
 * Preference handles for the consent state and its two timestamps.
 */
interface ConsentSettings<ConsentState : ConsentValue> {
    val firstModifiedTimestamp: h_2
    val lastModifiedTimestamp: h_2

    val state: h_2
}
