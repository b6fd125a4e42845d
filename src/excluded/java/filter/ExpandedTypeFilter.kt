package filter

import du.n1_2
import ns.w0_2
import ns.x0_2

/**
 * Yields false, not an exception, when the type has no descriptor.
 */
object ExpandedTypeFilter : (n1_2) -> Boolean {

    override fun invoke(type: n1_2): Boolean {
        // true when the type's descriptor is an x0_2 declared inside a w0_2
        return type.L0().m()?.let { it is x0_2 && it.b_5() is w0_2 } ?: false
    }
}
