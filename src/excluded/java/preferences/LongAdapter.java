/*
 * Reads and writes long preferences for Preference through one shared instance, casting the
 * untyped default and value to Long.
 */
package preferences;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

public final class LongAdapter implements Preference.PreferenceAdapter {
    public static final LongAdapter instance = new LongAdapter();

    @Override // preferences.Preference.PreferenceAdapter
    @NonNull
    public final Object read(@NonNull String str, @NonNull Object l, @NonNull SharedPreferences sharedPreferences) {
        // Returns the default when the key is absent. A default that is not a Long fails the cast.
        return sharedPreferences.getLong(str, (Long) l);
    }

    @Override // preferences.Preference.PreferenceAdapter
    public final void write(@NonNull String str, @NonNull Object l, @NonNull SharedPreferences.Editor editor) {
        editor.putLong(str, (Long) l);
    }
}
