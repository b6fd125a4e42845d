/*
 * Persists A/B group maps as JSON strings in a dedicated shared preferences file. observeAbGroups
 * builds an a0 from the stored "current_ab_groups" entry and a lambda that parses JSON with
 * GsonHolder. storeGroups serializes a map with the holder's Gson and writes it under the given
 * key.
 */
package settings2

import android.content.Context
import android.content.SharedPreferences
import json.GsonHolder
import qh.k_2
import vq.a0

/**
 * Stores A/B test groups in shared preferences as JSON.
 */
internal class SettingsStorage(context: Context) {

    private val gsonHolder = GsonHolder()

    private val preferences: SharedPreferences =
        androidx.activity.l_2.I(context, "com.lorrafen.ads.SETTINGS")
    private val preferencesStore = k_2(preferences)

    fun observeAbGroups(): a0<*, *> {
        val abGroups = preferencesStore
            .f("current_ab_groups", "{}").e
            .t(hr.a_2.b)
        val parseGroups = { json: String -> gsonHolder.fromJson(json) }
        return a0(abGroups, parseGroups)
    }

    fun storeGroups(
        key: String,
        groups: LinkedHashMap<String, String?>,
        clearIfEmpty: Boolean
    ) {
        // An empty map deletes the key only when clearIfEmpty is true. Otherwise Gson writes it as
        // "{}", so a stored empty map stays distinct from an absent one.
        if (groups.isEmpty() && clearIfEmpty) {
            with(preferences.edit()) {
                remove(key)
                // apply updates the in-memory preferences at once and writes to disk
                // asynchronously, without reporting failure.
                apply()
            }
        } else {
            val prettyString = gsonHolder.gson.toJson(groups)
            with(preferences.edit()) {
                putString(key, prettyString)
                apply()
            }
        }
    }

}
