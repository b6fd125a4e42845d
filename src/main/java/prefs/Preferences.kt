package prefs

import android.content.Context
import android.content.SharedPreferences

/** The promo slider's settings: the banners' impression and click counts. */
class Preferences(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("com.lorrafen.ixnerio.PROMO_SLIDER", Context.MODE_PRIVATE)
}
