package screen

import android.app.Activity
import android.content.Intent
import consent.ui.consent.ConsentOpenMode

/** The consent screens that the game opens, each as the consent activity's open mode. */
enum class ConsentScreen(val openMode: ConsentOpenMode) {
    AD_PREFS(ConsentOpenMode.AD_PREFS),
    PRIVACY_SETTINGS(ConsentOpenMode.PRIVACY_SETTINGS),
    TERMS(ConsentOpenMode.TERMS),
    PRIVACY_POLICY(ConsentOpenMode.PRIVACY_POLICY)
}

/**
 * Opens the consent activity (com.lorrafen.consent2.ui.consent.ConsentActivity, which hosts the consent
 * screens) on a [ConsentScreen], with the same intent as its Launcher.start: the open mode in "mode".
 * The game's plugin calls it as `ConsentActivity.launch`.
 */
object ConsentActivityLauncher {
    private const val CONSENT_ACTIVITY = "com.lorrafen.consent2.ui.consent.ConsentActivity"

    fun launch(activity: Activity, screen: ConsentScreen) {
        activity.startActivity(Intent().setClassName(activity, CONSENT_ACTIVITY).putExtra("mode", screen.openMode), null)
    }
}
