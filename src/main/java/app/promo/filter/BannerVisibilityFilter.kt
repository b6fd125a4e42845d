/*
 * Rejects cross-promo and pre-order banners when the package name is empty or that package is
 * already installed; every other type passes.
 */
package app.promo.filter

import android.content.Context
import app.device.isPackageInstalled
import promo.PromoBanner

internal class BannerVisibilityFilter(private val context: Context) : BannerFilter {

    override fun accept(banner: PromoBanner): Boolean {
        return if (banner.type in listOf("cross-promo", "pre-order")) {
            banner.packageName.isNotEmpty() && !context.isPackageInstalled(banner.packageName)
        } else {
            true
        }
    }
}
