/*
 * Extends s0_2 with a nullable container of type w_2.
 */
package scope

import ns.s0_2
import ts.w_2

internal interface ScopedContainer : s0_2 {
    val container: w_2?
}
