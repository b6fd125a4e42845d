/*
 * Extends s0_2 with a name string that implementers must supply.
 */
package annotations

import ns.s0_2

interface NamedSymbol : s0_2 {
    val name: String
}
