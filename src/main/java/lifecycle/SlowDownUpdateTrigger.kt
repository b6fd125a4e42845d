/*
 * Throttles copying from one LiveData into another. The first call in a quiet period copies the
 * source value at once and launches slowDownUpdate, which copies the latest value once more after
 * 300 ms. Calls made while that job is pending do nothing, because jobRef is non-null.
 */
package lifecycle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

internal class SlowDownUpdateTrigger(
    private val jobRef: Ref.ObjectRef<Job?>,
    private val target: MutableLiveData<Any?>,
    private val source: LiveData<Any?>,
    private val scope: CoroutineScope,
) : (Any?) -> Unit {
    private val delayMillis = 300L

    override fun invoke(@Suppress("UNUSED_PARAMETER") ignored: Any?) {
        // The argument is ignored and the source is read directly. For example, changes at 0, 100
        // and 200 ms update target at 0 ms and again at about 300 ms, with the value current at
        // that time.
        if (jobRef.element == null) {
            target.value = source.value
            jobRef.element = scope.launch {
                slowDownUpdate(delayMillis, target, source, jobRef)
            }
        }
    }
}
