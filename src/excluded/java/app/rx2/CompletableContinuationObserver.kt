/*
 * Bridges a Completable into a suspended coroutine. Completion resumes it with Unit, an error
 * resumes it by throwing that error, and cancelling the coroutine disposes the subscription
 * through DisposeOnCancel.
 */
package app.rx2

import io.reactivex.CompletableObserver
import io.reactivex.disposables.Disposable
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import ou.j_2

class CompletableContinuationObserver(
    continuation: j_2<Unit>
) : CompletableObserver {

    private val continuation: CancellableContinuation<Unit> = continuation

    override fun onSubscribe(d: Disposable) {
        continuation.invokeOnCancellation(DisposeOnCancel(d))
    }

    override fun onComplete() {
        continuation.resume(Unit)
    }

    override fun onError(e: Throwable) {
        continuation.resumeWithException(e)
    }
}
