/*
 * Callable reference object with arity 2 that stands for MemberDeserializer.loadFunction. Invoking
 * it with a deserializer and a proto calls loadFunction on the first argument and returns the
 * result as Any?. name, getOwner and getSignature supply the metadata that Kotlin reflection reads
 * for the reference.
 */
package app.functions

import app.deserialization.MemberDeserializer
import app.metadata.FunctionProto
import kotlin.jvm.internal.FunctionReference
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal object LoadFunctionReference : FunctionReference(2), Function2<MemberDeserializer, FunctionProto, Any?> { // kotlin.jvm.functions.Function2
    override val name: String // kotlin.jvm.internal.FunctionReference, kotlin.jvm.internal.CallableReference
        get() = "loadFunction"

    override fun getOwner(): KDeclarationContainer { // kotlin.jvm.internal.FunctionReference
        return Reflection.getOrCreateKotlinClass(MemberDeserializer::class.java)
    }

    override fun getSignature(): String { // kotlin.jvm.internal.FunctionReference
        return "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"
    }

    override fun invoke(p1: MemberDeserializer, p2: FunctionProto): Any? { // kotlin.jvm.functions.Function2
        return p1.loadFunction(p2)
    }

}
