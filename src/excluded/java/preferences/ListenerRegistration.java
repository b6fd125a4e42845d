/*
 * Undoes a change-listener registration. cancel removes the stored listener from the
 * SharedPreferences of the given change source, so the object must be built with the same listener
 * instance that was registered.
 */
package preferences;

import android.content.SharedPreferences;

public final class ListenerRegistration implements vs.d_2 {
    public final SharedPreferences.OnSharedPreferenceChangeListener listener;
    public final PreferenceStore.ChangeSource source;

    public ListenerRegistration(PreferenceStore.ChangeSource changeSource, PreferenceChangeListener preferenceChangeListener) {
        this.source = changeSource;
        this.listener = preferenceChangeListener;
    }

    @Override // vs.d_2
    public final void cancel() {
        this.source.preferences.unregisterOnSharedPreferenceChangeListener(this.listener);
    }
}
