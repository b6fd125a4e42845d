/*
 * Declares, on top of the equivalence check, a broad set of type queries and conversions expressed
 * only through interface types. Most methods are predicates over a KotlinType,
 * DeclarationDescriptor, TypeConstructor, CapturedType or TypeProjection. The rest convert between
 * these types, build new types, or read one element at an index. Each indexed reader has a count
 * method declared alongside it that takes the same argument type.
 */
package app.descriptors

import app.resolve.ResolutionResult
import app.types.ClassifierConstructor
import app.types.FlexibleBounds
import app.types.NotNullSimpleType
import app.types.SimpleType
import app.types.TypeArgument
import app.types.TypeAttributes
import app.types.UnwrappedType
import app.types.checker.CapturedTypeProjection
import app.types.checker.TypeApproximation

interface ProtoDescriptorResolver : EquivalenceChecker {

    fun isDenotable(constructor: TypeConstructor): Boolean

    fun isProjectionNotNull(type: CapturedType): Boolean

    fun isStubType(type: KotlinType): Boolean

    fun intersectTypes(types: ArrayList<*>): UnwrappedType

    fun possibleIntegerTypes(type: KotlinType): Set<*>

    fun originalIfDefinitelyNotNull(type: KotlinType): SimpleType

    /**
     * Takes the same list type that projectionCount takes and that asProjectionList returns.
     */
    fun projectionAt(list: TypeProjectionList, index: Int): TypeProjection

    /**
     * argumentAt and getArgument both return a TypeProjection by index. The first reads from a
     * KotlinType and the second from a DeclarationDescriptor, and argumentsCount gives the count
     * for the DeclarationDescriptor case.
     */
    fun argumentAt(type: KotlinType, index: Int): TypeProjection

    fun hasFlexibleNullability(type: DeclarationDescriptor): Boolean

    fun isError(type: DeclarationDescriptor): Boolean

    fun projectionCount(list: TypeProjectionList): Int

    /**
     * lowerType, isProjectionNotNull, captureStatus, isOldCapturedType and capturedProjection all
     * read a CapturedType, which asCapturedType returns for a given KotlinType.
     */
    fun lowerType(type: CapturedType): UnwrappedType

    /**
     * Indexed counterpart of parametersCount, which takes the same TypeConstructor.
     */
    fun parameterAt(constructor: TypeConstructor, index: Int): TypeParameterDescriptor

    fun makeDefinitelyNotNull(type: DeclarationDescriptor): DeclarationDescriptor

    fun captureStatus(type: CapturedType): CaptureStatus

    fun isAnyConstructor(constructor: TypeConstructor): Boolean

    fun typeConstructorOf(type: DeclarationDescriptor): TypeConstructor

    fun resolveVariance(variance: TypeVariance): ResolutionResult

    fun varianceOrdinal(projection: TypeProjection): Int

    fun approximate(type: KotlinType): TypeApproximation

    fun isNullableType(type: DeclarationDescriptor): Boolean

    fun projectedType(projection: TypeProjection): UnwrappedType

    fun isOldCapturedType(type: CapturedType): Boolean

    fun isIntersection(constructor: TypeConstructor): Boolean

    fun isMarkedNullable(type: KotlinType): Boolean

    fun isIntegerLiteralConstructor(constructor: TypeConstructor): Boolean

    fun asCapturedType(type: KotlinType): CapturedType

    fun hasRecursiveBounds(parameter: TypeParameterDescriptor, selfConstructor: TypeConstructor): Boolean

    /**
     * lowerBoundIfFlexible and upperBoundIfFlexible take a DeclarationDescriptor, while lowerBound
     * and upperBound take a FunctionDescriptor. flexibleBounds returns both bounds as a single
     * FlexibleBounds.
     */
    fun lowerBoundIfFlexible(type: DeclarationDescriptor): SimpleType

    fun typeAttributes(type: DeclarationDescriptor): TypeAttributes

    fun classifierConstructor(type: KotlinType): ClassifierConstructor

    fun asSimpleType(type: DeclarationDescriptor): KotlinType

    fun lowerBound(type: FunctionDescriptor): SimpleType

    fun unwrap(type: DeclarationDescriptor): UnwrappedType

    fun upperBound(type: FunctionDescriptor): SimpleType

    fun flexibleBounds(type: DeclarationDescriptor): FlexibleBounds

    /**
     * Takes a KotlinType but returns a SimpleType, unlike makeDefinitelyNotNull, which stays
     * within DeclarationDescriptor.
     */
    fun withNullability(type: KotlinType, nullable: Boolean): SimpleType

    fun isPrimitiveType(type: KotlinType): Boolean

    fun original(type: DefinitelyNotNullType): SimpleType

    fun isStarProjection(projection: TypeProjection): Boolean

    fun projectionOf(constructor: CapturedTypeConstructor): TypeArgument

    /**
     * The only member here that returns no value.
     */
    fun checkTypeConstructor(type: KotlinType, constructor: TypeConstructor)

    fun isSingleClassifierType(type: KotlinType): Boolean

    fun areEqualTypeConstructors(first: TypeConstructor, second: TypeConstructor): Boolean

    fun isClassType(type: KotlinType): Boolean

    fun isClassConstructor(constructor: TypeConstructor): Boolean

    fun isDynamic(type: DeclarationDescriptor): Boolean

    fun asNotNullType(type: KotlinType): NotNullSimpleType

    fun argumentsCount(type: DeclarationDescriptor): Int

    fun isFinalClassConstructor(constructor: TypeConstructor): Boolean

    /**
     * Returns supertypes as DeclarationDescriptor values rather than as KotlinType.
     */
    fun supertypes(constructor: TypeConstructor): Collection<DeclarationDescriptor>

    fun isUninferredParameter(type: DeclarationDescriptor): Boolean

    fun isNothingConstructor(constructor: TypeConstructor): Boolean

    fun asProjectionList(type: KotlinType): TypeProjectionList

    fun upperBoundIfFlexible(type: DeclarationDescriptor): KotlinType

    fun isIntegerLiteralType(type: KotlinType): Boolean

    fun isDefinitelyNotNullType(type: KotlinType): Boolean

    fun getArgument(type: DeclarationDescriptor, index: Int): TypeProjection

    fun parametersCount(constructor: TypeConstructor): Int

    /**
     * Counts a type parameter's upper bounds; no indexed accessor for those bounds is declared
     * here.
     */
    fun upperBoundsCount(parameter: TypeParameterDescriptor): Int

    fun capturedProjection(type: CapturedType): CapturedTypeProjection
}
