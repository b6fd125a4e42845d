/*
 * Reads and writes boolean preferences for Preference through one shared instance, casting the
 * untyped default and value to Boolean.
 */
package preferences;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

public final class BooleanAdapter implements Preference.PreferenceAdapter {
    public static final BooleanAdapter instance = new BooleanAdapter();

    @Override // preferences.Preference.PreferenceAdapter
    @NonNull
    public final Object read(@NonNull String str, @NonNull Object bool, @NonNull SharedPreferences sharedPreferences) {
        // Returns the default when the key is absent. The cast and unboxing throw if the default
        // is not a non-null Boolean.
        return sharedPreferences.getBoolean(str, (Boolean) bool);
    }

    @Override // preferences.Preference.PreferenceAdapter
    public final void write(@NonNull String str, @NonNull Object bool, @NonNull SharedPreferences.Editor editor) {
        editor.putBoolean(str, (Boolean) bool);
    }
}
