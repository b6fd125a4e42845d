package device

import android.content.Context
import app.device.getVersionName

/** The app's version, as the ad analytics' events carry it. */
internal class AppInfo(context: Context) {
    val versionName: String = context.getVersionName()
}
