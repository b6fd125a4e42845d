package app.prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * Private preferences file of this app with the given name.
 */
internal fun Context.getSharedPreferences(name: String): SharedPreferences =
    getSharedPreferences(name, Context.MODE_PRIVATE)
