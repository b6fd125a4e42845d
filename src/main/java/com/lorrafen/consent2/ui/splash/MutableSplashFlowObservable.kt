/*
 * A one-shot splash flow: start() runs the stored observer, and complete() sets isCompleted and
 * notifies the current listener, which the splash activity attaches once consent finishes.
 */
package com.lorrafen.consent2.ui.splash

internal class MutableSplashFlowObservable(private val name: String) : SplashFlowObservable {

    private var listener: SplashFlowObservable.Listener? = null
    private var observer: (() -> Unit)? = null
    override var isCompleted = false

    override fun setListener(listener: SplashFlowObservable.Listener?) {
        this.listener = listener
    }

    /** What starts this flow; it runs once the splash's consent flow has finished ([start]). */
    fun setObserver(observer: () -> Unit) {
        this.observer = observer
    }

    fun start() {
        observer?.invoke()
    }

    fun complete() {
        // Repeat calls return early, so the listener gets onFinished at most once.
        if (isCompleted) {
            return
        }

        isCompleted = true
        listener?.onFinished()
    }

    override fun toString(): String {
        return "MutableSplashFlowObservable(name='$name', value=$isCompleted)"
    }
}
