package app.sdk.instance

import android.content.Context
import androidx.core.content.edit
import lifecycle.ActivityProvider

/**
 * The sandbox setting of the vendor's servers, which a "lorrafen://sandbox_...?id=<config id>" link given to the
 * splash sets: the config request sends the sandbox id that is stored in the config settings.
 */
object SdkInstanceProvider : () -> SdkInstanceProvider.SandboxSetting {

    override fun invoke() = SandboxSetting(ActivityProvider.instance.application)

    class SandboxSetting(context: Context) {
        private val prefs = context.getSharedPreferences("com.lorrafen.config.CONFIG_SETTINGS", Context.MODE_PRIVATE)

        /** Stores [configId] as the sandbox id (none: the sandbox is left). */
        fun set(configId: String?) = prefs.edit { if (configId.isNullOrEmpty()) remove("sandbox_id") else putString("sandbox_id", configId) }
    }
}
