/*
 * Resolves a ClassModel to a ResolvedClass by walking outward through enclosing classes, ending
 * with a package lookup for top-level classes.
 */
package adconfig

import adproviders.RewardedAdProvider
import descriptors.ResolvedClass
import javaelements.ClassElement
import javamodel.ClassModel
import lookup.LookupSource
import mediation2.RewardedConditionChecker
import names.QualifiedName
import packages.PackageProvider
import resolvercache.ResolverCache

/**
 * Resolver for finding class descriptors.
 */
private class ClassDescriptorResolver {

    private val resolver: Any
    private val lookup: Any

    constructor(resolver: PackageProvider) {
        this.resolver = resolver
        this.lookup = ResolverCache.DEFAULT
    }

    constructor() {
        this.resolver = RewardedConditionChecker()
        this.lookup = RewardedAdProvider()
    }

    /**
     * Resolve class descriptor for the given [request].
     */
    fun resolveClassDescriptor(request: ClassModel): ResolvedClass? {
        val fqName: QualifiedName? = request.fqName()
        if (fqName != null) {
            request.originKind()
        }
        val outerClass: ClassElement? = request.outerClass()

        // A nested class is found by first resolving its outer class, recursively, and then
        // looking up its simple name in that class's inner scope. A null at any step, or a result
        // that is not a ResolvedClass, gives null.
        return if (outerClass != null) {
            resolveClassDescriptor(outerClass)?.innerScope()
                ?.findClassifier(request.name, LookupSource.FROM_JAVA_LOADER) as? ResolvedClass
        } else if (fqName == null) {
            null
        } else {
            val provider = resolver as PackageProvider
            // Only the first package returned for the parent name is searched.
            val member = provider.packagesOf(fqName.parent()).firstOrNull()
                ?.scope?.classes?.findClass(request.name, request)

            member
        }
    }
}
