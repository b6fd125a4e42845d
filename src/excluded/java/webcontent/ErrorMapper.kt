package webcontent

import android.webkit.WebViewClient
import hq.t_2
import weberror.WebViewErrorException
import java.util.concurrent.TimeoutException

object ErrorMapper : (Throwable) -> t_2<*> {

    override fun invoke(error: Throwable): t_2<*> {
        // Timeouts become WebViewErrorException with ERROR_TIMEOUT. Other errors pass through
        // unchanged.
        return if (error is TimeoutException) {
            t_2.f<Any>(WebViewErrorException(WebViewClient.ERROR_TIMEOUT))
        } else {
            t_2.f<Any>(error)
        }
    }

}
