/*
 * Wraps a LifecycleOwner's lifecycle and forwards observer registration to it unchanged. Only
 * currentState differs: it reports STARTED as CREATED.
 */
package lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Adapter for lifecycle, making Lifecycle from LifecycleOwner.
 */
class LifecycleAdapter2(private val owner: LifecycleOwner) : Lifecycle() {

    override fun addObserver(observer: LifecycleObserver) {
        owner.lifecycle.addObserver(observer)
    }

    /**
     * Observers still receive the owner's real events, and only reads of this property see the
     * mapped value. A RESUMED owner reads RESUMED, but a STARTED owner reads CREATED.
     */
    override val currentState: State get() {
        // STARTED is reported as CREATED
        return when (owner.lifecycle.currentState) {
            State.STARTED -> State.CREATED
            else -> owner.lifecycle.currentState
        }
    }

    override fun removeObserver(observer: LifecycleObserver) {
        owner.lifecycle.removeObserver(observer)
    }
}
