package app.device

import android.content.Context
import android.graphics.Point

// The device and package facts in the call form of the device info classes (DeviceInfoCompat).

internal fun getVersionName(context: Context): String = context.getVersionName()

internal fun getVersionCode(context: Context): String = context.versionCode

internal fun getInstallerPackageName2(context: Context): String? = context.installerPackageName2

internal fun getRealWindowSize(context: Context): Point? = context.getRealWindowSize()
