/*
 * Forwards the key of every changed shared preference to the stored emitter. The SharedPreferences
 * argument is ignored, and the key is passed on exactly as received.
 */
package preferences;

import android.content.SharedPreferences;

import qs.o_2;

public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final o_2 listener;

    public PreferenceChangeListener(et.d_2.a_2 emitter) {
        this.listener = emitter;
    }

    @Override // android.content.SharedPreferences.OnSharedPreferenceChangeListener
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String str) {
        ((et.d_2.a_2) this.listener).b(str);
    }
}
