package preferences;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

/**
 * Reads and writes string preferences for Preference through one shared instance, casting the
 * untyped default and value to String.
 */
public final class StringAdapter implements Preference.PreferenceAdapter {
    public static final StringAdapter instance = new StringAdapter();

    @Override // preferences.Preference.PreferenceAdapter
    @NonNull
    public final Object read(@NonNull String str, @NonNull Object str2, @NonNull SharedPreferences sharedPreferences) {
        // Returns the default, cast to String, when the key is absent.
        return sharedPreferences.getString(str, (String) str2);
    }

    @Override // preferences.Preference.PreferenceAdapter
    public final void write(@NonNull String str, @NonNull Object str2, @NonNull SharedPreferences.Editor editor) {
        editor.putString(str, (String) str2);
    }
}
