/*
 * On each call, reads when this app's package was first installed from the package manager's
 * PackageInfo, in milliseconds since the epoch.
 */
package app.install

import android.app.Application
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

internal class FirstInstallTimeReader(application: Application) : () -> Long {

    private val context: Context = application

    override operator fun invoke(): Long {
        // API 33 (TIRAMISU) and later take the flags as PackageInfoFlags; older releases use the
        // Int flags overload of getPackageInfo.
        val packageInfo: PackageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.packageManager.getPackageInfo(
                context.packageName, PackageManager.PackageInfoFlags.of(PackageManager.GET_PERMISSIONS.toLong())
            )
        } else {
            context.packageManager.getPackageInfo(
                context.packageName, PackageManager.GET_PERMISSIONS
            )
        }
        return packageInfo.firstInstallTime
    }

}
