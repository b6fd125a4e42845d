/*
 * Reads the bundled default config from the app assets, using a tablet-specific file name when the
 * device is a tablet. When constructed, it checks that the asset exists and records a non-fatal
 * Crashlytics exception if the asset is missing or the check throws. getDefaultConfigAsset repeats
 * that check each time it is subscribed to, then opens the file and reads it as a string.
 */
package lanvitec

import android.content.Context
import device.isTablet
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.Single
import streams.readAsString
import java.io.File
import java.io.IOException

/**
 * Provides default config to [LanviTecManager].
 */
internal class DefaultConfigSource(private val context: Context) {

    private val defaultConfigFileName: String =
        if (context.isTablet) "config_tablet"
        else "config"

    /** Checks whether an asset with the given path exists. */
    @Throws(IOException::class)
    private fun hasAsset(name: String): Boolean {
        val file = File(name)
        // A bare name such as the default file names has no parent, so the top level of the assets
        // is listed.
        val assetList: Array<String> = context.assets.list(file.parent ?: "") ?: emptyArray()
        return !assetList.find { it == file.name }.isNullOrEmpty()
    }

    init {
        try {
            if (!hasAsset(defaultConfigFileName)) {
                reportError("Default config is missing")
            }
        } catch (e: Exception) {
            reportError("Default config check error")
        }
    }

    fun getDefaultConfigAsset(): Single<String> {
        // If the asset is absent, the filter gives an empty Maybe and toSingle turns it into an
        // error, so callers get a failure rather than content.
        return Single.just(defaultConfigFileName).filter { name: String -> hasAsset(name) }.toSingle()
            .map { _: String ->
                context.assets.open(defaultConfigFileName).readAsString()
            }
    }

    companion object {
        private fun reportError(message: String) {
            FirebaseCrashlytics.getInstance().recordException(IllegalStateException("ConfigModule. $message"))
        }
    }
}
