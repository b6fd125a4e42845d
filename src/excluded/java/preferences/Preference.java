/*
 * Wraps one SharedPreferences key with a default and a type adapter. get reads through the
 * adapter, with the default as fallback. set writes through the adapter and applies, and clear
 * removes the key. observable re-reads the value whenever the shared stream of changed keys
 * reports this key.
 */
package preferences;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import et.b0_2;

import qs.n_2;

public final class Preference<T> implements Serialization<T> {
    public final PreferenceAdapter<T> adapter;
    public final T defaultValue;
    public final String key;
    public final b0_2 observable;
    public final SharedPreferences prefs;

    public interface PreferenceAdapter<T> {
        @NonNull
        Object read(@NonNull String str, @NonNull Object t, @NonNull SharedPreferences sharedPreferences);

        void write(@NonNull String str, @NonNull T t, @NonNull SharedPreferences.Editor editor);
    }

    // Lets through only the changes of one key
    public static final class KeyMatcher implements vs.g {
        public final String key;

        public KeyMatcher(String str) {
            this.key = str;
        }

        @Override // vs.g
        public final boolean test(Object obj) throws Exception {
            // A null key from the stream never matches, because equals is called on the stored
            // key.
            return this.key.equals((String) obj);
        }
    }

    public Preference(SharedPreferences sharedPreferences, String str, T t, PreferenceAdapter<T> preferenceAdapter, n_2<String> keyChanges) {
        this.prefs = sharedPreferences;
        this.key = str;
        this.defaultValue = t;
        this.adapter = preferenceAdapter;
        KeyMatcher keyMatcher = new KeyMatcher(str);
        // getClass throws NullPointerException here if keyChanges is null, before any stream is
        // built.
        keyChanges.getClass();
        et.c_2 matchingChanges = new et.n_2<>(keyChanges, keyMatcher).x("<init>");
        this.observable = new b0_2<>(matchingChanges, new vs.f_2() {
            @Override // vs.f_2
            public final Object apply(Object obj) throws Exception {
                // The emitted key is ignored. Each matching change maps to a fresh get, so
                // observers receive the current value, or the default once the key is removed.
                String str2 = (String) obj;
                return Preference.this.get();
            }
        });
    }

    public final synchronized void clear() {
        // apply makes the removal visible in memory at once and writes it to disk in the
        // background, so a following get returns the default.
        this.prefs.edit().remove(this.key).apply();
    }

    @NonNull
    public final synchronized T get() {
        return (T) this.adapter.read(this.key, this.defaultValue, this.prefs);
    }

    public final boolean contains() {
        return this.prefs.contains(this.key);
    }

    public final void set(@NonNull T t) {
        // A null value is rejected before an editor is opened, so nothing is written.
        if (t != null) {
            SharedPreferences.Editor editorEdit = this.prefs.edit();
            this.adapter.write(this.key, t, editorEdit);
            editorEdit.apply();
        } else {
            throw new NullPointerException("value == null");
        }
    }
}
