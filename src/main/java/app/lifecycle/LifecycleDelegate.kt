/*
 * Wraps another owner's lifecycle: observers are added to and removed from it directly, but
 * currentState reports STARTED as CREATED.
 */
package app.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleDelegate(private val own: LifecycleOwner) : Lifecycle() {
  override fun addObserver(observer: LifecycleObserver) {
    own.lifecycle.addObserver(observer)
  }

  override val currentState: State
    get() = when (own.lifecycle.currentState) {
      // Only the queried state differs; registered observers still receive the wrapped lifecycle's
      // own events.
      State.STARTED -> State.CREATED
      else -> own.lifecycle.currentState
    }

  override fun removeObserver(observer: LifecycleObserver) {
    own.lifecycle.removeObserver(observer)
  }
}
