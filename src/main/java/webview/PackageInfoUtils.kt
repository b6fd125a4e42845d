package webview

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import android.webkit.WebView

/**
 * The package of the WebView that the system provides to apps.
 */
object PackageInfoUtils {

    /**
     * Null when the system names none (before Android 8, or with no WebView installed).
     */
    fun getPackageInfo(context: Context): PackageInfo? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) WebView.getCurrentWebViewPackage() else null
}
