/*
 * Groups properties, type aliases, a named symbol and functions under ns.j_2 and z_2.
 */
package annotations

import jt.c_2
import jt.e_2
import ns.z_2
import nt.p_2

internal interface SymbolTable : ns.j_2, z_2 {
    val properties: e_2
    val typeAliases: c_2
    val symbolName: NamedSymbol
    val functions: p_2
}
