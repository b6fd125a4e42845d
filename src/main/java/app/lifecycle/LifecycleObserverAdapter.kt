package app.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/** A lifecycle owner whose lifecycle is [lifecycle] (the privacy settings page observes its errors through it). */
class LifecycleObserverAdapter(override val lifecycle: Lifecycle) : LifecycleOwner
