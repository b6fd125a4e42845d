/*
 * Turns an error into a failed Single: a TimeoutException becomes a WebViewErrorException with
 * ERROR_TIMEOUT, while any other error passes through unchanged.
 */
package webcontent

import android.webkit.WebViewClient
import io.reactivex.Single
import weberror.WebViewErrorException
import java.util.concurrent.TimeoutException

object ErrorMapper : (Throwable) -> Single<*> {

    override fun invoke(error: Throwable): Single<*> {
        return if (error is TimeoutException) {
            Single.error<Any>(WebViewErrorException(WebViewClient.ERROR_TIMEOUT))
        } else {
            Single.error<Any>(error)
        }
    }

}
