/*
 * Reads the app's first install time from PackageManager once, on the first getInstallTime call,
 * and returns that cached value afterwards.
 */
package app.install

import android.app.Application
import android.content.pm.PackageManager
import android.os.Build

class LazyInstallTimeSource(application: Application) : InstallTimeSource {

    /**
     * Renames the private getter so it doesn't clash on the JVM with the getInstallTime override.
     */
    @get:JvmName("lazyInstallTime")
    private val installTime: Long by lazy {
        val packageManager: PackageManager = application.packageManager
        // API 33 and later use the PackageInfoFlags overload, and older versions use the int-flag
        // overload, which is deprecated from 33.
        val packageInfo = if (Build.VERSION.SDK_INT >= 33) {
            packageManager.getPackageInfo(
                application.packageName,
                PackageManager.PackageInfoFlags.of(PackageManager.GET_PERMISSIONS.toLong())
            )
        } else {
            packageManager.getPackageInfo(
                application.packageName,
                PackageManager.GET_PERMISSIONS
            )
        }
        packageInfo.firstInstallTime
    }

    override fun getInstallTime(): Long {
        return installTime
    }
}
