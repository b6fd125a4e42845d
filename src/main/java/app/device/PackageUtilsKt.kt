/*
 * Reads facts about the app and device from the PackageManager, resources and manifest. Calls
 * branch on SDK level so that newer flag-object and install-source APIs are used where they exist.
 * getPackageInfo2 holds that branch for package lookups and lets NameNotFoundException escape; its
 * callers here catch it and return "unknown" or false.
 */
package app.device

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import com.unity3d.player.R

internal fun Context.isDebuggable(): Boolean {
	return applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
}

internal val Context.installerPackageName2: String?
    @Suppress("DEPRECATION")
    get() {
	    // Any exception from either lookup yields null.
	    return runCatching {
		    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			    packageManager.getInstallSourceInfo(packageName).installingPackageName
		    } else packageManager.getInstallerPackageName(packageName)
	    }.getOrNull()
    }

internal fun Context.getMetaDataString(name: String?): String? {
	return try {
		val ai = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
			packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
		} else packageManager.getApplicationInfo(packageName, PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong()))
		// metaData is null when the manifest declares none, and the exception that follows is
		// caught like a failed lookup, giving null.
		ai.metaData.getString(name)
	} catch (_: Exception) {
		null
	}
}

@Throws(PackageManager.NameNotFoundException::class)
internal fun Context.getPackageInfo2(flags: Int, pkg: String): PackageInfo {
	return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
		@Suppress("DEPRECATION")
		packageManager.getPackageInfo(pkg, flags)
	} else {
		val flagz = PackageManager.PackageInfoFlags.of(flags.toLong())
		packageManager.getPackageInfo(pkg, flagz)
	}
}

internal val Context.localeTag: String
    get() {
	    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
		    // On N and later every configured locale is joined, as in "en-US,fr-FR"; earlier
		    // versions give only the single primary locale's tag.
		    resources.configuration.locales.toLanguageTags()
	    } else resources.configuration.locale.toLanguageTag()
    }

internal val Context.versionCode: String
    get() {
	    return try {
		    val info = getPackageInfo2(0, packageName)
		    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			    // longVersionCode also carries the major version bits that the int versionCode
			    // lacks.
			    info.longVersionCode.toString()
		    } else @Suppress("DEPRECATION") info.versionCode.toString()
	    } catch (e: PackageManager.NameNotFoundException) {
		    "unknown"
	    }
    }

internal fun Context.getVersionName(): String {
	return try {
		getPackageInfo2(0, packageName).versionName
	} catch (e: PackageManager.NameNotFoundException) {
		"unknown"
	}
}

internal fun Context.isPackageInstalled(packageName: String): Boolean {
	return try {
		// The returned info is discarded; only whether the lookup throws matters.
		getPackageInfo2(PackageManager.GET_ACTIVITIES, packageName)
		true
	} catch (e: PackageManager.NameNotFoundException) {
		false
	}
}

internal fun Context.isTablet(): Boolean {
	// The answer is the is_tablet boolean resource as resolved for the current configuration.
	return resources.getBoolean(R.bool.is_tablet)
}
