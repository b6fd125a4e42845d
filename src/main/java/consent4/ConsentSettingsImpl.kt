/*
 * Backs ConsentSettings with the store's boolean preference under the key isLatEnabled. Each read
 * of latPreference fetches it from the store again.
 */
package consent4

import com.f2prateek.rx.preferences2.Preference
import storage.PreferenceStore

internal class ConsentSettingsImpl(private val settingsStore: PreferenceStore) : ConsentSettings {
    override val latPreference: Preference<Boolean>
        get() {
            return settingsStore.booleanPreference("isLatEnabled")
        }
}
