/*
 * Exposes a LifecycleAdapter2 as a LifecycleOwner, so that code needing an owner sees its
 * STARTED-as-CREATED state.
 */
package lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Adapter for lifecycle, making LifecycleOwner.
 */
class LifecycleOwnerAdapter(bridge: LifecycleAdapter2) : LifecycleOwner {
    private val bridge = bridge
    override val lifecycle: Lifecycle get() = bridge
}
