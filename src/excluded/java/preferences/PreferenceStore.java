/*
 * Creates typed Preference objects that read one SharedPreferences and share one stream of changed
 * keys. ChangeSource turns SharedPreferences change callbacks into keys by registering a
 * PreferenceChangeListener per emitter, paired with a ListenerRegistration that unregisters it.
 * The constructor wraps that source once, and every factory passes the result to its new
 * Preference, which picks out its own key.
 */
package preferences;

import android.content.SharedPreferences;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import et.g0_2;
import et.h0_2;
import et.i0_2;
import et.j0_2;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import qs.n_2;
import qs.p_2;

public final class PreferenceStore {

    public static final Integer DEFAULT_INTEGER = 0;
    public static final Boolean DEFAULT_BOOLEAN = false;
    public static final Long DEFAULT_LONG = 0L;

    public static final class ChangeSource implements p_2<String> {
        public final SharedPreferences preferences;

        public ChangeSource(SharedPreferences sharedPreferences) {
            this.preferences = sharedPreferences;
        }

        @Override // qs.p_2
        public final void a(et.d_2.a_2 emitter) {
            // Each call gets its own listener, tied to the emitter it was given.
            PreferenceChangeListener preferenceChangeListener = new PreferenceChangeListener(emitter);
            // The registration holds the very listener registered below, so cancel removes exactly
            // that one.
            ListenerRegistration listenerRegistration = new ListenerRegistration(this, preferenceChangeListener);
            ws.c_2.h(emitter, new ws.a_2(listenerRegistration));
            this.preferences.registerOnSharedPreferenceChangeListener(preferenceChangeListener);
        }
    }

    public final j0_2 observable;
    public final SharedPreferences preferences;

    public PreferenceStore(SharedPreferences sharedPreferences) {
        this.preferences = sharedPreferences;
        // The change source is built once per store, not once per preference.
        et.d_2 keyChanges = n_2.i(new ChangeSource(sharedPreferences));
        AtomicReference reference = new AtomicReference<>();
        i0_2 sharedChanges = new g0_2<>(new g0_2.c_2<>(reference), keyChanges, reference);
        TimeUnit timeUnit = TimeUnit.NANOSECONDS;
        this.observable = new j0_2<>(new h0_2<>(sharedChanges.d()), 1, timeUnit, null);
    }

    @CheckResult
    @NonNull
    public static PreferenceStore of(@NonNull SharedPreferences sharedPreferences) {
        // Each call makes a new store with its own change stream, so preferences from two stores
        // do not share a stream.
        return new PreferenceStore(sharedPreferences);
    }

    @CheckResult
    @NonNull
    public Preference booleanPref(@NonNull String key, @NonNull Boolean defaultValue) {
        // Checks run key first, then default. Each throws a NullPointerException with its own
        // message before any Preference is built.
        if (key == null) {
            throw new NullPointerException("key == null");
        }
        if (defaultValue != null) {
            return new Preference(this.preferences, key, defaultValue, BooleanAdapter.instance, this.observable);
        }
        throw new NullPointerException("defaultValue == null");
    }

    @CheckResult
    @NonNull
    public Preference integerPref(@NonNull Integer defaultValue, @NonNull String key) {
        if (key == null) {
            throw new NullPointerException("key == null");
        }
        if (defaultValue != null) {
            return new Preference(this.preferences, key, defaultValue, IntegerAdapter.instance, this.observable);
        }
        throw new NullPointerException("defaultValue == null");
    }

    @CheckResult
    @NonNull
    public Preference longPref(@NonNull String key, @NonNull Long defaultValue) {
        if (key == null) {
            throw new NullPointerException("key == null");
        }
        if (defaultValue != null) {
            return new Preference(this.preferences, key, defaultValue, LongAdapter.instance, this.observable);
        }
        throw new NullPointerException("defaultValue == null");
    }

    @CheckResult
    @NonNull
    public Preference objectPref(@NonNull String str, @NonNull Object obj, @NonNull Serialization.Serializer serializer) {
        // Null checks run in the order key, default, converter. The converter is wrapped in a new
        // ConverterAdapter for each preference, while the other factories reuse shared adapter
        // instances.
        if (str == null) {
            throw new NullPointerException("key == null");
        }
        if (obj == null) {
            throw new NullPointerException("defaultValue == null");
        }
        if (serializer != null) {
            return new Preference(this.preferences, str, obj, new ConverterAdapter(serializer), this.observable);
        }
        throw new NullPointerException("converter == null");
    }

    @CheckResult
    @NonNull
    public Preference stringPref(@NonNull String key, @NonNull String defaultValue) {
        // Only the key is checked here. The default is passed to the Preference as given.
        if (key != null) {
            return new Preference(this.preferences, key, defaultValue, StringAdapter.instance, this.observable);
        }
        throw new NullPointerException("key == null");
    }
}
