/*
 * Waits LatencyMs, copies result into result_opt only if the two differ, then clears jobRef so
 * SlowDownLauncher can open the next window.
 */
package app.lifecycle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

suspend fun slowDownUpdates(
  LatencyMs: Long,
  result_opt: MutableLiveData<Any?>,
  result: LiveData<Any?>,
  jobRef: Ref.ObjectRef<Job?>
) {
  delay(LatencyMs)
  if (result_opt.value != result.value) {
    result_opt.value = result.value
  }
  jobRef.element = null
}
