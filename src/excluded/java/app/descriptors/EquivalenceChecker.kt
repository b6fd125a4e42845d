/*
 * Declares one boolean check that compares two KotlinType values for equivalence.
 */
package app.descriptors

interface EquivalenceChecker {

    fun areEquivalent(
        thisType: KotlinType,
        otherType: KotlinType
    ): Boolean
}
