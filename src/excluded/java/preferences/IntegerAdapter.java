package preferences;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

/**
 * Reads and writes integer preferences for Preference through one shared instance, casting the
 * untyped default and value to Integer.
 */
public final class IntegerAdapter implements Preference.PreferenceAdapter {
    public static final IntegerAdapter instance = new IntegerAdapter();

    @Override // preferences.Preference.PreferenceAdapter
    @NonNull
    public final Object read(@NonNull String str, @NonNull Object num, @NonNull SharedPreferences sharedPreferences) {
        // Returns the default when the key is absent. Unboxing a null default throws
        // NullPointerException.
        return sharedPreferences.getInt(str, (Integer) num);
    }

    @Override // preferences.Preference.PreferenceAdapter
    public final void write(@NonNull String str, @NonNull Object num, @NonNull SharedPreferences.Editor editor) {
        editor.putInt(str, (Integer) num);
    }
}
