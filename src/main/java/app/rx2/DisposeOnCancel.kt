/*
 * Cancellation handler that disposes its Disposable and ignores the cause.
 */
package app.rx2

import io.reactivex.disposables.Disposable

class DisposeOnCancel(private val disposable: Disposable) : (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        disposable.dispose()
    }
}
