/*
 * Throttles copies from result into result_opt: the first call copies at once and launches
 * slowDownUpdates to catch up after LatencyMs.
 */
package app.lifecycle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class SlowDownLauncher(
  private val jobRef: Ref.ObjectRef<Job?>,
  private val result_opt: MutableLiveData<Any?>,
  private val result: LiveData<Any?>,
  private val scope: CoroutineScope
) : (Any?) -> Unit {

  val LatencyMs: Long = 300
  override operator fun invoke(any: Any?) {
    // While jobRef holds a job, calls do nothing, so a burst within 300 ms gives one immediate
    // copy and one trailing copy; the argument itself is ignored.
    if (jobRef.element == null) {
      this.result_opt.value = this.result.value
      jobRef.element = scope.launch {
        slowDownUpdates(LatencyMs, result_opt, result, jobRef)
      }
    }
  }
}
