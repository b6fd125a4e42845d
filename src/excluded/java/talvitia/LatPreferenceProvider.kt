package talvitia

import preferences.Preference

/**
 * Supplies the stored boolean preference that holds the LAT flag.
 */
internal interface LatPreferenceProvider {

    fun preference(): Preference<Boolean>
}
