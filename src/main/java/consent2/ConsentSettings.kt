/*
 * Groups the three stored preferences a consent status reads and writes: two timestamps and the
 * state.
 */
package consent2

import com.f2prateek.rx.preferences2.Preference

interface ConsentSettings<ConsentState : ConsentValue> {
    val firstModifiedTimestamp: Preference<Long>
    val lastModifiedTimestamp: Preference<Long>

    val state: Preference<ConsentState>
}
