package app.platform

import android.os.Build
import app.platformbase.BasePlatformFactory
import modernrandom.ModernRandom
import random.DefaultRandom
import random.RandomBase

/**
 * Creates the [RandomBase] implementation that fits the current SDK level.
 */
public open class PlatformFactory : BasePlatformFactory() {

    @Suppress("ReturnCount")
    override fun createRandom(): RandomBase {
        val sdk = SdkVersion.sdkInt
        return when {
            // An unknown SDK level, as off Android, falls back to ModernRandom.
            sdk == null -> ModernRandom()
            // API 34 and newer use ModernRandom, and older levels use DefaultRandom.
            sdk >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> ModernRandom()
            else -> DefaultRandom()
        }
    }

    object SdkVersion {
        // SDK level read through reflection; null when unavailable or not positive.
        val sdkInt: Int? =
            try {
                // Reflection avoids a hard link to Build, so this runs where the class is absent.
                Class.forName("android.os.Build\$VERSION").let {
                    it.getField("SDK_INT").get(null) as? Int
                }?.takeIf { it > 0 }
            } catch (t: Throwable) {
                null
            }
    }
}
