package com.lorrafen.consent2.ui.splash

internal class MutableSplashFlowObservable(private val name: String) : SplashFlowObservable {

    private var listener: SplashFlowObservable.Listener? = null
    override var isCompleted = false

    override fun setListener(listener: SplashFlowObservable.Listener?) {
        this.listener = listener
    }

    fun complete() {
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
