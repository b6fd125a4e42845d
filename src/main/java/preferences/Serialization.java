/*
 * Declares the two-way string conversion that a ConverterAdapter uses to store object preferences.
 */
package preferences;

import androidx.annotation.NonNull;

public interface Serialization<T> {
    public interface Serializer<T> {
        @NonNull
        T deserialize(@NonNull String str);

        @NonNull
        String serialize(@NonNull T t);
    }
}
