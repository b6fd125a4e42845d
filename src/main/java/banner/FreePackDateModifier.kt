/*
 * Fills in the subtitle of free-pack banners with the calendar's date.
 */
package banner

import android.annotation.SuppressLint
import model.Banner
import java.text.SimpleDateFormat
import java.util.Calendar

class FreePackDateModifier(@JvmField val calendar: Calendar) : BannerModifier {

    @SuppressLint("SimpleDateFormat")
    @JvmField
    val dateFormat = SimpleDateFormat("dd MMMM")

    override fun apply(banner: Banner): Banner {
        // Only an empty subtitle is replaced; a calendar on 5 March gives "05 March", with the
        // month name in the default locale.
        if ("free-pack" == banner.type && banner.subtitle.isEmpty()) {
            banner.subtitle = dateFormat.format(calendar.time)
        }
        return banner
    }

}
