/*
 * Holds a value and a Unit continuation for its parent type: t() returns the value, u() resumes
 * the continuation with the closed object's exception, and v() yields null whenever
 * continuation.i(Unit) does.
 */
package coroutines

import kotlin.coroutines.resumeWithException
import ou.b0_2

open class ResumableValue<E>(
    val value: E,
    continuation: ou.j_2<Unit>
) : qu.v_2() {

    val continuation: ou.i_2<Unit> = continuation

    final override fun s() {
        continuation.c()
    }

    final override fun t(): E = value

    final override fun toString(): String =
        "${javaClass.simpleName}@${b0_2.d(this)}($value)"

    final override fun u(closed: qu.k_2<*>) {
        continuation.resumeWithException(closed.x())
    }

    final override fun v(): tu.s_2? =
        if (continuation.i(Unit) == null) null else com.google.gson.internal.b_2.e
}
