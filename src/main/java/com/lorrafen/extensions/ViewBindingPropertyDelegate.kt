/*
 * Lazily builds a ViewBinding from a Fragment's view on the first property read and caches it
 * until that view's lifecycle is destroyed. The init block watches the fragment lifecycle. On
 * create, it subscribes to the fragment's view-lifecycle LiveData and attaches a destroy observer
 * to each view lifecycle it emits.
 */
package com.lorrafen.extensions

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.observe
import androidx.viewbinding.ViewBinding
import kotlin.reflect.KProperty

class ViewBindingPropertyDelegate<T : ViewBinding>(
  screen: Fragment,
  private val bindingViewFactory: (View) -> T,
  private val onDestroyBinding: ((T) -> Unit)?,
) {

  private var binding: T? = null

  init {
    // Drops the cached binding whenever the fragment's view lifecycle is destroyed.
    screen.lifecycle.addObserver(object : DefaultLifecycleObserver {
      override fun onCreate(owner: LifecycleOwner) {
        screen.viewLifecycleOwnerLiveData.observe(screen) { viewLifecycleOwner ->
          viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
              // Removing the observer keeps a finished view lifecycle from holding this delegate.
              viewLifecycleOwner.lifecycle.removeObserver(this)
              // The callback runs before the field is cleared, so it still gets the old binding.
              binding?.let { onDestroyBinding?.invoke(it) }
              binding = null
            }
          })
        }
      }

      override fun onDestroy(owner: LifecycleOwner) {
        screen.lifecycle.removeObserver(this)
      }
    })
  }

  operator fun getValue(thisRef: Fragment, property: KProperty<*>): T {
    // A cached binding is returned with no lifecycle check.
    binding?.let { return it }

    val viewLifecycle = thisRef.viewLifecycleOwner.lifecycle
    // Every state except DESTROYED is at least INITIALIZED, so only a destroyed view lifecycle
    // reaches the throw.
    if (viewLifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
      return thisRef.requireView().let(bindingViewFactory).also { binding = it }
    } else {
      throw IllegalStateException(
        "[ViewBindingPropertyDelegate] can't access ${ViewBinding::class.simpleName}. " +
          "View lifecycle is ${viewLifecycle.currentState}!"
      )
    }
  }
}
