/*
 * Fans each ScopeContributor call out to every contributor in scopeContributors, in list order.
 * The get methods join the results into a new ArrayList. The collect methods let each contributor
 * append to the list the caller passes in.
 */
package app.scope

import descriptors.TypeDescriptor
import naming.MemberName
import resolved.ResolvedTypeDescriptor

/**
 * Contributor that forwards every call to each of its contributors.
 */
class CompositeScopeContributor : ScopeContributor {

    /**
     * While this list is empty, the get methods return empty lists and the collect methods leave
     * result unchanged.
     */
    val scopeContributors: List<ScopeContributor> = emptyList()

    /**
     * Results are concatenated in order and duplicates are kept. For example, contributors
     * returning [a] and [b, c] give [a, b, c].
     */
    override fun getFunctions(thisDescriptor: TypeDescriptor): ArrayList<Any> {
        return ArrayList<Any>().apply {
            scopeContributors.forEach { contributor ->
                contributor.getFunctions(thisDescriptor).let { addAll(it) }
            }
        }
    }

    override fun getProperties(thisDescriptor: ResolvedTypeDescriptor): ArrayList<Any> {
        return ArrayList<Any>().apply {
            scopeContributors.forEach { contributor ->
                contributor.getProperties(thisDescriptor).let { addAll(it) }
            }
        }
    }

    /**
     * All contributors share the one result list, so later contributors run after earlier ones
     * have appended.
     */
    override fun collectFunctions(
        thisDescriptor: TypeDescriptor,
        name: MemberName,
        result: ArrayList<Any>
    ) {
        scopeContributors.forEach { contributor ->
            contributor.collectFunctions(thisDescriptor, name, result)
        }
    }

    override fun collectProperties(
        thisDescriptor: ResolvedTypeDescriptor,
        name: MemberName,
        result: ArrayList<Any>
    ) {
        scopeContributors.forEach { contributor ->
            contributor.collectProperties(thisDescriptor, name, result)
        }
    }

    override fun collectConstructors(thisDescriptor: TypeDescriptor, result: ArrayList<Any>) {
        scopeContributors.forEach { contributor ->
            contributor.collectConstructors(thisDescriptor, result)
        }
    }
}
