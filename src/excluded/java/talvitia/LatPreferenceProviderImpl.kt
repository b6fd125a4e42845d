/*
 * Returns the settings repository's boolean preference under key isLatEnabled, asking the
 * repository on each call.
 */
package talvitia

import preferences.Preference
import storage.SettingsRepository

internal class LatPreferenceProviderImpl(
    private val storage: SettingsRepository
) : LatPreferenceProvider {

    override fun preference(): Preference<Boolean> {
        return storage.getBooleanPreference("isLatEnabled")
    }
}
