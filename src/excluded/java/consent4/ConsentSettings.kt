package consent4

import preferences.Preference

/**
 * Gives access to the stored flag that TalviTiaTracker reads and writes.
 */
interface ConsentSettings {
    val latPreference: Preference<Boolean>
}
