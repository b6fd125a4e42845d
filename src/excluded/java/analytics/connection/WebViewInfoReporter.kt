/*
 * Adds the WebView package name and version to every analytics event; both are sent as empty
 * strings when the looked-up info is null.
 */
package analytics.connection

import analytics.AnalyticsParamsProvider
import android.app.Application
import com.lorrafen.analytics.event.Event
import m4.d_2

class WebViewInfoReporter(private val context: Application) : AnalyticsParamsProvider {

    override fun addParams(params: Event.Builder) {
        val info = d_2.b(context)
        params.putParam(
            info?.packageName.orEmpty(),
            "webview_package"
        )
        params.putParam(
            info?.versionName.orEmpty(),
            "webview_version"
        )
    }

}
