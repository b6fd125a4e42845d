package webcontent

import auth.facebook.FacebookAuthProvider
import com.facebook.login.LoginManager
import io.reactivex.functions.Action

/**
 * Runs when a login result is no longer awaited: the login callback leaves the provider's callback manager.
 */
class CancelHandler(private val provider: FacebookAuthProvider) : Action {
    override fun run() {
        LoginManager.getInstance().unregisterCallback(provider.callbackManager)
    }
}
