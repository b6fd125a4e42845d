package linkstore

import androidx.core.content.edit
import prefs.Preferences
import tracking.LinkTracker

/** Counts the opened links of each banner in the slider's settings (`promo_banner_click_<id>`). */
class DeepLinkStore(private val preferences: Preferences) : LinkTracker {
    override fun track(category: String, label: String, value: String) {
        val key = "promo_banner_click_$category"
        preferences.prefs.edit { putInt(key, preferences.prefs.getInt(key, 0) + 1) }
    }
}
