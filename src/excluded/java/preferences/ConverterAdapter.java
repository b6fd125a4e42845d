/*
 * Stores arbitrary values as strings through a Serializer. read deserializes the stored string or
 * falls back to the default, and write serializes the value before putting the string into the
 * editor.
 */
package preferences;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

public final class ConverterAdapter<T> implements Preference.PreferenceAdapter<T> {
    public final Serialization.Serializer<T> converter;

    public ConverterAdapter(Serialization.Serializer<T> serializer) {
        this.converter = serializer;
    }

    @Override // preferences.Preference.PreferenceAdapter
    @NonNull
    public final Object read(@NonNull String str, @NonNull Object t, @NonNull SharedPreferences sharedPreferences) {
        String str2 = sharedPreferences.getString(str, null);
        // A missing key returns the default as it is. Only a string that is actually present goes
        // through deserialize.
        if (str2 == null) {
            return t;
        }
        T deserialize = this.converter.deserialize(str2);
        if (deserialize != null) {
            return deserialize;
        }
        // A null result from deserialize is rejected with a NullPointerException rather than
        // returned, so a null from the converter never reaches callers of read.
        throw new NullPointerException(androidx.activity.result.c_2.c("Deserialized value must not be null from string: ", str2));
    }

    @Override // preferences.Preference.PreferenceAdapter
    public final void write(@NonNull String str, @NonNull T t, @NonNull SharedPreferences.Editor editor) {
        String serialize = this.converter.serialize(t);
        if (serialize != null) {
            editor.putString(str, serialize);
            return;
        }
        throw new NullPointerException("Serialized string must not be null from value: " + t);
    }
}
