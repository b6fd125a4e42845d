package app.promo.filter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil
import com.google.firebase.crashlytics.FirebaseCrashlytics
import promo.PromoBanner

internal class DeeplinkFilter(private val context: Context) : BannerFilter {

    override fun accept(banner: PromoBanner): Boolean {
        val link = banner.deeplink

        // Network URLs pass without checking for a handling activity.
        if (URLUtil.isNetworkUrl(link)) {
            return true
        }

        val uri = Uri.parse(link)

        val intent = Intent(Intent.ACTION_VIEW)
            .setData(uri)

        // Other links pass only if an activity resolves ACTION_VIEW for them. Otherwise an
        // UnresolvedDeeplinkException goes to Crashlytics and the banner is rejected.
        return intent.resolveActivity(context.packageManager)?.run { true }
            ?: with(UnresolvedDeeplinkException(banner)) {
                FirebaseCrashlytics.getInstance().recordException(this)
                false
            }
    }

    /**
     * Promo banner can't be processed: deep link cannot be resolved.
     */
    internal class UnresolvedDeeplinkException(banner: PromoBanner) :
        Exception("Promo banner deep link cannot be processed : id = ${banner.id}, deeplink = ${banner.deeplink}")
}
