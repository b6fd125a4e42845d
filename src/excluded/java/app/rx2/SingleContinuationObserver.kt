/*
 * Bridges a Single into a suspended coroutine. Success resumes it with the emitted value, an error
 * resumes it by throwing, and cancelling the coroutine disposes the subscription through
 * DisposeOnCancel.
 */
package app.rx2

import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import ou.j_2

class SingleContinuationObserver(
    continuation: j_2<Any>
) : SingleObserver<Any> {

    private val continuation: CancellableContinuation<Any> = continuation

    override fun onSubscribe(d: Disposable) {
        continuation.invokeOnCancellation(DisposeOnCancel(d))
    }

    override fun onError(e: Throwable) {
        continuation.resumeWithException(e)
    }

    override fun onSuccess(t: Any) {
        continuation.resume(t)
    }
}
