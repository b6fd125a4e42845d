package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import io.reactivex.Single

class FacebookDeepLinkResolver(private val context: Context) : DeepLinkResolver {

    override fun accepts(url: String, bannerType: String): Boolean = "facebook.com" in url

    override fun resolve(url: String): Single<String> {
        val pm = context.packageManager
        // Single.just runs the package checks when resolve is called, not on subscription.
        return Single.just(
            runCatching {
                val fbApp = "com.facebook.katana"
                val versionCode = pm.getPackageInfo(fbApp, 0).versionCode
                val isEnabled = pm.getApplicationInfo(fbApp, 0).enabled

                if (!isEnabled) return@runCatching url

                val deepLink = if (versionCode >= 3002850) {
                    "fb://facewebmodal/f?href=$url"
                } else {
                    // 12 is the length of "facebook.com"
                    "fb://page${url.substring(url.indexOf("facebook.com") + 12)}"
                }

                val intent = Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(deepLink) }
                if (intent.resolveActivity(pm) != null) deepLink else url
            }.getOrDefault(url)
        )
    }
}
