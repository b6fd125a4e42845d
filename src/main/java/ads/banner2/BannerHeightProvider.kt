/*
 * Contract for banner heights per ad network in pixels or dp, sized from an activity, plus a
 * container height.
 */
package ads.banner2

import com.lorrafen.ads.AdNetwork
import android.app.Activity

interface BannerHeightProvider {

    fun getHeightPx(
        adNetwork: AdNetwork
    ): Int

    fun getHeightDp(
        adNetwork: AdNetwork
    ): Int

    fun isEnabled(): Boolean

    fun updateSize(
        activity: Activity
    )

    fun getContainerHeight(): Int
}
