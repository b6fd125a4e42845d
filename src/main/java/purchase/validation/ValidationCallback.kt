package purchase.validation

import io.reactivex.CompletableEmitter
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

/**
 * The server's answer to a validation request: a successful status completes the request, any other status or a
 * failed call is its error.
 */
internal class ValidationCallback(private val emitter: CompletableEmitter) : Callback {

    override fun onFailure(call: Call, e: IOException) {
        emitter.tryOnError(e)
    }

    override fun onResponse(call: Call, response: Response) {
        response.use {
            if (it.isSuccessful) emitter.onComplete()
            else emitter.tryOnError(IOException("Purchase validation answered ${it.code}"))
        }
    }
}
