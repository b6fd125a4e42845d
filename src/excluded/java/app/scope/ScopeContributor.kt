/*
 * Lets a contributor add members for a descriptor in two ways: get methods return a new list, and
 * collect methods append items matching a name to a list the caller owns. collectConstructors
 * takes no name. The companion holds one shared CompositeScopeContributor.
 */
package app.scope

import descriptors.TypeDescriptor
import naming.MemberName
import resolved.ResolvedTypeDescriptor

/**
 * Contributes additional members for a descriptor.
 */
public interface ScopeContributor {

    public fun getFunctions(thisDescriptor: TypeDescriptor): ArrayList<Any>

    public fun getProperties(thisDescriptor: ResolvedTypeDescriptor): ArrayList<Any>

    public fun collectFunctions(thisDescriptor: TypeDescriptor, name: MemberName, result: ArrayList<Any>)

    public fun collectProperties(
        thisDescriptor: ResolvedTypeDescriptor,
        name: MemberName,
        result: ArrayList<Any>
    )

    public fun collectConstructors(thisDescriptor: TypeDescriptor, result: ArrayList<Any>)

    public companion object Instances {
        /**
         * Shared composite contributor.
         */
        public val composite: CompositeScopeContributor = CompositeScopeContributor()
    }
}
