package consent4

import com.f2prateek.rx.preferences2.Preference

/**
 * Gives access to the stored flag that TalviTiaTracker reads and writes.
 */
interface ConsentSettings {
    val latPreference: Preference<Boolean>
}
