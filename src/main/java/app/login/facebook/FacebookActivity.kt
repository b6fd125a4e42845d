package app.login.facebook

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import reporting.ErrorReporter
import auth.facebook.FacebookAuthProvider

/**
 * Activities that start a Facebook login extend this so the SDK result reaches the login provider's
 * callbackManager.
 */
abstract class FacebookActivity : AppCompatActivity() {

    @Suppress("DEPRECATION")
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A failure while handling the result is reported, not rethrown.
        try {
            FacebookAuthProvider.provider.requireValue.callbackManager.onActivityResult(requestCode, resultCode, data)

        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }
}
