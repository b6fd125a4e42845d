/*
 * Appends each b_2 passed to f into collected after calling pt.l_2.r on it; q hands fromSuper to
 * O0 only for x_2 instances.
 */
package annotations

import ns.b_2
import ns.r_2
import pt.k_2
import qs.x_2

internal class OverrideCollector(val collected: ArrayList<b_2>) : k_2() {
    override fun f(fakeOverride: b_2) {
        pt.l_2.r(fakeOverride, null)
        collected.add(fakeOverride)
    }

    override fun q(
            fromSuper: b_2,
            fromCurrent: b_2
    ) {
        if (fromCurrent is x_2) {
            fromCurrent.O0(r_2.a, fromSuper)
        }
    }
}
