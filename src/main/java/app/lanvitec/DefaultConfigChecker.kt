/*
 * Picks the default config asset name by device type and, on construction, checks that the asset
 * exists. Problems are sent to the log and to Crashlytics.
 */
package app.lanvitec

import android.content.Context
import configlog.ConfigLog
import app.device.isTablet
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.IOException

internal class DefaultConfigChecker(val context: Context) {

    /**
     * Tablets get "config_tablet", and all other devices get "config".
     */
    val defaultConfigFilename = if (context.isTablet()) {
        "config_tablet"
    } else {
        "config"
    }

    /**
     * Property initializers and init blocks run in order, so the file name is already set when the
     * check runs.
     */
    init {
        checkDefaultConfig()
    }

    private fun checkDefaultConfig() {
        try {
            // An IOException on open counts as a missing asset, while other exceptions are caught
            // by the outer block.
            val stream = try {
                context.assets.open(defaultConfigFilename)
            } catch (e: IOException) {
                null
            }
            stream?.close()
            if (stream == null) {
                logError("Default config is missing")
            }
        } catch (e: Exception) {
            logError("Default config check error")
        }
    }

    companion object {
        internal fun logError(message: String) {
            ConfigLog.e(message)
            // Also sends an IllegalStateException with a ConfigModule prefix to Crashlytics.
            FirebaseCrashlytics.getInstance().recordException(IllegalStateException("ConfigModule. $message"))
        }
    }
}
