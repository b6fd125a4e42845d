/*
 * Pairs a value with an onCancellation callback; after the parent's p() succeeds it runs w(),
 * which passes any exception from the callback helper, with the continuation's context, onward.
 */
package coroutines

class CancellableValue<E>(
    value: E,
    continuation: ou.j_2<Unit>,
    val onCancellation: (E) -> Unit
) : ResumableValue<E>(value, continuation) {

    override fun p(): Boolean {
        if (!super.p()) return false
        w()
        return true
    }

    override fun w() {
        val context = continuation.context
        val exception = androidx.activity.l_2.i(onCancellation, value, null)
        if (exception != null) bl.a_2.J(context, exception)
    }
}
