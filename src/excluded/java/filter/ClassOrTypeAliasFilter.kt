package filter

import du.n1_2
import ns.w0_2
import ns.x0_2

/**
 * Broader than ExpandedTypeFilter: any x0_2 passes, whatever contains it; no descriptor gives
 * false.
 */
object ClassOrTypeAliasFilter : (n1_2) -> Boolean {

    override fun invoke(type: n1_2): Boolean =
        // true when the type's descriptor is a w0_2 or an x0_2
        type.L0().m()?.let { it is w0_2 || it is x0_2 } ?: false
}
