/*
 * Ends a throttle window: after the delay, it copies source into target only if the two differ,
 * then clears jobRef so that the next change can open a new window.
 */
package lifecycle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

internal suspend fun slowDownUpdate(
    delayMillis: Long,
    target: MutableLiveData<Any?>,
    source: LiveData<Any?>,
    jobRef: Ref.ObjectRef<Job?>,
) {
    delay(delayMillis)
    if (target.value != source.value) {
        target.value = source.value
    }
    jobRef.element = null
}
