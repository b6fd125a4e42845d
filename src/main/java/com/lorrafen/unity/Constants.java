package com.lorrafen.unity;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The game's key/value store (UnityUtils.GetSharedPrefString / SetSharedPrefString, and the "theme_id" that picks the
 * status bar icons): string values in the app's SharedPreferences, "" for a key that holds none.
 */
public final class Constants {
    private static Constants instance;

    private final SharedPreferences preferences;

    private Constants(Context context) {
        preferences = context.getSharedPreferences("com.lorrafen.unity.Constants", Context.MODE_PRIVATE);
    }

    public static synchronized Constants instance(Context context) {
        if (instance == null) {
            instance = new Constants(context.getApplicationContext());
        }
        return instance;
    }

    public String fetchValueString(String key) {
        return preferences.getString(key, "");
    }

    public void storeValueString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
