/*
 * A grab bag of helpers. The largest groups map compiler type models to JVM descriptors and method
 * signatures, and build or migrate vendor-list consent state as bit vectors. Smaller groups cover
 * one-time SDK startup, file copy and delete, a suspending delay and duration formatting.
 * Instances also act as an object constructor, a status-code converter, a supertype neighbour
 * function for hierarchy traversal and an ad listener. The companion's mutable `d` is shared
 * state, and its `activated` flag makes `e` run its setup once. `createDeniedState` and
 * `createGrantedState` go through `p`, and `migrateState` fills vectors created by `m`. `j` and
 * `k` build signatures from descriptors produced by `E`.
 */
package com.google.gson.internal

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.view.WindowManager
import bits.BitVector
import builtins.BuiltInNames
import builtins.BuiltIns
import builtins.PrimitiveKind
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import common.Checks
import common.IoUtils
import consent.ConsentState
import coroutines.CancellableTask
import coroutines.DefaultDelaySupport
import coroutines.DelaySupport
import descriptors.CallableDecl
import descriptors.ClassDecl
import descriptors.ConstructorDecl
import descriptors.FunctionDecl
import descriptors.GetterDecl
import descriptors.SimpleFunctionDecl
import descriptors.TypeParamDecl
import display.DisplayInfo
import files.PathPair
import jvmcodes.PrimitiveCode
import jvmtypes.JvmTypeDesc
import jvmtypes.TypeFactory
import lexer.Keywords
import model.StatusCode
import naming.DeclName
import outcome.Outcome
import overrides.SupertypeToClass
import prefs.PrefEntry
import publisher.StateObserver
import reflection.CallableRef
import registry.ContextHolder
import registry.LifecycleTracker
import registry.SdkRegistry
import resolve.DeclUtils
import sdk.SdkState
import signatures.SignatureBuilder
import sync.Marker
import typemapping.TypeMapping
import types.AbstractType
import types.ArgumentProjection
import types.ArgumentProjectionImpl
import types.EnhancedFlexibleBounds
import types.EnhancedPlainType
import types.EnhancedType
import types.ErasureAttributes
import types.FlexibleBounds
import types.PlainType
import types.ProjectionVariance
import types.ResolvedType
import types.TypeChecks
import types.UpperBoundEraser
import typeutil.MappingMode
import typeutil.Traversal
import vendorlist.VendorListData
import app.vendorlist.VendorListStateInfo
import vendorlist.VendorListUtils
import app.vendorlist.VendorStateSource
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.channels.FileChannel
import java.util.Locale
import java.util.concurrent.ConcurrentSkipListMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.math.roundToLong

class b_2 : ObjectConstructor<Any>, VendorStateSource, MaxAdListener, PrefEntry.Converter<StatusCode>,
    Traversal.Neighbors<ClassDecl> {

    companion object {
        /**
         * The class has no instance fields, so the three shared instances `c`, `f_3` and `g`
         * behave alike and differ only by identity.
         */
        @JvmField
        val c = b_2()

        /**
         * Mutable shared state read by `e`; its `activated` flag is what keeps SDK setup from
         * running twice.
         */
        @JvmField
        var d = SdkState()

        @JvmField
        val e = Marker("RESUME_TOKEN")

        @JvmField
        val f_3 = b_2()

        @JvmField
        val g = b_2()

        /**
         * Returns true if this type is flexible.
         */
        @JvmStatic
        fun A(type: AbstractType): Boolean = type.unwrap() is FlexibleBounds

        /**
         * Null and empty both give false, but whitespace counts, so " " gives true.
         */
        @JvmStatic
        fun B(sequence: CharSequence?): Boolean = sequence != null && sequence.length > 0

        // Walks the class hierarchy looking for the IDE's cancellation exception by its name.
        @JvmStatic
        fun C(throwable: Throwable): Boolean {
            // Starting from the runtime class and climbing superclasses means subclasses of the
            // named exception also match; the loop ends after Object, whose superclass is null.
            var current: Class<*>? = throwable.javaClass
            while (current != null) {
                if (current.canonicalName == "com.intellij.openapi.progress.ProcessCanceledException") {
                    return true
                }
                current = current.superclass
            }
            return false
        }

        /**
         * Returns the lower bound of this type, as a simple type.
         */
        @JvmStatic
        fun D(type: AbstractType): PlainType = when (val unwrapped = type.unwrap()) {
            is FlexibleBounds -> unwrapped.lowerBound
            is PlainType -> unwrapped
            else -> throw NoWhenBranchMatchedException()
        }

        /**
         * Maps this type to its JVM type descriptor.
         */
        @JvmStatic
        fun E(type: AbstractType): JvmTypeDesc =
            TypeMapping.mapType(type, TypeFactory.INSTANCE, MappingMode.DEFAULT) as JvmTypeDesc

        // Quotes the name with backticks when it is a keyword or contains characters other than letters, digits and '_'.
        @JvmStatic
        fun G(name: DeclName): String {
            // For example, a keyword listed in `Keywords.ALL` or a name such as "my-name" (because
            // of '-') comes back in backticks, while "foo_1" is returned as is.
            val text = name.asString()
            val quoted = Keywords.ALL.contains(text) || text.any { !Character.isLetterOrDigit(it) && it != '_' }
            return if (quoted) {
                "`" + name.asString() + "`"
            } else {
                name.asString()
            }
        }

        /**
         * Joins the names with '.', escaping each through `G`; for example [a, fun] (with fun a
         * keyword) gives "a.`fun`", and an empty list gives "".
         */
        @JvmStatic
        fun H(list: List<DeclName>): String {
            val builder = StringBuilder()
            for (name in list) {
                if (builder.length > 0) {
                    builder.append(".")
                }
                builder.append(G(name))
            }
            return builder.toString()
        }

        /**
         * Rethrows the exception carried by a failure made by `n`; any other value, null included,
         * is ignored.
         */
        @JvmStatic
        fun I(value: Any?) {
            if (value is Outcome.Failure) {
                throw value.exception
            }
        }

        /**
         * Recursive descriptor rendering: an array puts '[' before its element's descriptor, a
         * primitive uses its code's descriptor with a null primitive meaning void "V", and an
         * object wraps its internal name between 'L' and ';'. `o` parses the same forms back.
         */
        @JvmStatic
        fun J(type: JvmTypeDesc): String = when (type) {
            is JvmTypeDesc.ArrayDesc -> androidx.activity.result.c_2.e('[').append(J(type.elementType)).toString()
            is JvmTypeDesc.PrimitiveDesc -> type.primitive?.descriptor() ?: "V"
            is JvmTypeDesc.ObjectDesc ->
                androidx.appcompat.app.n_2.i(androidx.activity.result.c_2.e('L'), type.internalName, ';')
            else -> throw NoWhenBranchMatchedException()
        }

        /**
         * Returns the upper bound of this type, as a simple type.
         */
        @JvmStatic
        fun L(type: AbstractType): PlainType = when (val unwrapped = type.unwrap()) {
            is FlexibleBounds -> unwrapped.upperBound
            is PlainType -> unwrapped
            else -> throw NoWhenBranchMatchedException()
        }

        /**
         * Attaches an enhancement so that it never nests: an already enhanced type is first
         * reduced to its origin. An enhancement that is null or equal to the type yields the bare
         * type, which drops any earlier enhancement.
         */
        @JvmStatic
        fun M(type: ResolvedType, enhancement: AbstractType?): ResolvedType {
            if (type is EnhancedType) {
                return M(type.origin(), enhancement)
            }
            if (enhancement != null && enhancement != type) {
                return when (type) {
                    is PlainType -> EnhancedPlainType(type, enhancement)
                    is FlexibleBounds -> EnhancedFlexibleBounds(type, enhancement)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            return type
        }

        /**
         * Must run on a thread with a Looper, because `Handler()` binds to the calling thread's
         * looper. The application-context check comes before the `activated` test, so it applies
         * on every call.
         */
        @JvmStatic
        fun e(context: Context) {
            val state = d
            val applicationContext = context.applicationContext
            Checks.checkNotNull(applicationContext, "Application Context cannot be null")
            // The flag is set before the setup steps, so a later call skips setup even if a step
            // below threw.
            if (!state.activated) {
                state.activated = true
                val registry = SdkRegistry.getInstance()
                val helper = androidx.appcompat.widget.n_2()
                val handler = Handler()
                registry.observer = StateObserver(handler, applicationContext, helper, registry)
                val tracker = LifecycleTracker.INSTANCE
                // Activity lifecycle tracking is registered only when the application context is
                // an `Application`.
                if (applicationContext is Application) {
                    applicationContext.registerActivityLifecycleCallbacks(tracker)
                }
                DisplayInfo.density = applicationContext.resources.displayMetrics.density
                DisplayInfo.windowManager = applicationContext.getSystemService("window") as WindowManager?
                ContextHolder.INSTANCE.context = applicationContext.applicationContext
            }
        }

        /**
         * The path is a directory (first) and a file name (second); the delete result is ignored,
         * so a missing file is not an error.
         */
        @JvmStatic
        fun f(path: PathPair) {
            File(path.first as String, path.second as String).delete()
        }

        // Copies the source file to the target, replacing the target; returns false on any failure.
        @JvmStatic
        fun h(source: PathPair, target: PathPair): Boolean {
            // The channels are declared outside the try so the finally block can close whichever
            // ones were opened.
            var inChannel: FileChannel? = null
            var outChannel: FileChannel? = null
            try {
                val sourceFile = File(source.first as String, source.second as String)
                val targetFile = File(target.first as String, target.second as String)
                targetFile.parentFile.mkdirs()
                // The old target is removed before copying, so after a failure later in the try
                // the target may already be gone.
                targetFile.delete()
                inChannel = FileInputStream(sourceFile).channel
                outChannel = FileOutputStream(targetFile).channel
                outChannel.transferFrom(inChannel, 0L, inChannel.size())
                return true
            } catch (e: Exception) {
                return false
            } finally {
                IoUtils.closeQuietly(inChannel)
                IoUtils.closeQuietly(outChannel)
            }
        }

        /**
         * Returns this type as a flexible type.
         */
        @JvmStatic
        fun i(type: AbstractType): FlexibleBounds = type.unwrap() as FlexibleBounds

        // Bit 1 of flags adds the return type, bit 2 adds the name.
        @JvmStatic
        fun j(function: FunctionDecl, flags: Int): String {
            val withReturn = (flags and 1) != 0
            val withName = (flags and 2) != 0
            val builder = StringBuilder()
            if (withName) {
                // Constructors are named "<init>" as in JVM bytecode.
                builder.append(if (function is ConstructorDecl) "<init>" else function.name.asString())
            }
            builder.append("(")
            // An extension receiver is written as the first parameter, as it is passed on the JVM.
            val receiver = function.extensionReceiver()
            if (receiver != null) {
                builder.append(E(receiver.type))
            }
            for (parameter in function.valueParameters()) {
                builder.append(E(parameter.type))
            }
            builder.append(")")
            if (withReturn) {
                // Constructors, and non-null Unit returns outside getters, become "V"; a nullable
                // Unit or a getter keeps its real return type.
                val returnsVoid = if (function !is ConstructorDecl) {
                    BuiltIns.isConstructedFrom(function.returnType!!, BuiltInNames.FqNames.unit) &&
                        !TypeChecks.isNullable(function.returnType!!) &&
                        function !is GetterDecl
                } else {
                    true
                }
                if (returnsVoid) {
                    builder.append("V")
                } else {
                    builder.append(E(function.returnType!!))
                }
            }
            return builder.toString()
        }

        /**
         * Returns null for local callables, owners that are not classes, specially named owners,
         * and originals that are not simple functions; otherwise the owner and `j(original, 3)`
         * (name and return type) go to `SignatureBuilder`.
         */
        @JvmStatic
        fun k(callable: CallableDecl): String? {
            if (DeclUtils.isLocal(callable)) {
                return null
            }
            val owner = callable.containingDeclaration() as? ClassDecl ?: return null
            if (owner.name.special) {
                return null
            }
            val original = callable.original() as? SimpleFunctionDecl ?: return null
            return SignatureBuilder.signature(owner, j(original, 3))
        }

        // Builds a bit vector of the given size; when enabled, sets the given ids or, without ids, every index from 1.
        @JvmStatic
        fun m(size: Int, enabled: Boolean, ids: Set<Number>?): BitVector {
            // When `enabled` is false, nothing is set, whatever the ids.
            val bits = BitVector(size, 2)
            if (enabled) {
                if (ids != null) {
                    for (id in ids) {
                        bits.set(id.toInt(), enabled)
                    }
                } else {
                    // This range covers 1 to size inclusive, so indices here are 1-based; size 3
                    // sets 1, 2 and 3.
                    for (index in 1..size) {
                        bits.set(index, enabled)
                    }
                }
            }
            return bits
        }

        /**
         * Pairs with `I`, which rethrows the wrapped exception.
         */
        @JvmStatic
        fun n(exception: Throwable): Outcome.Failure = Outcome.Failure(exception)

        /**
         * Dispatches on the first character. Primitive codes are tried first, matched by their
         * descriptor's first character, then 'V' for void and '[' for an array of the rest.
         * Anything else is taken as an object form with its first and last characters removed, so
         * "Ljava/lang/String;" gives "java/lang/String".
         */
        @JvmStatic
        fun o(representation: String): JvmTypeDesc {
            val first = representation[0]
            val primitive = PrimitiveCode.values().firstOrNull { it.descriptor()[0] == first }
            if (primitive != null) {
                return JvmTypeDesc.PrimitiveDesc(primitive)
            }
            return when (first) {
                'V' -> JvmTypeDesc.PrimitiveDesc(null)
                '[' -> JvmTypeDesc.ArrayDesc(o(representation.substring(1)))
                else -> JvmTypeDesc.ObjectDesc(representation.substring(1, representation.length - 1))
            }
        }

        /**
         * Purpose vectors are sized by the purpose count and vendor vectors by the vendor count.
         * The vendor-consent vector is always built with enabled set to true, so the always-on
         * vendors are set even when `allVendorConsent` is false; only the id set changes between
         * consent vendors and always-on vendors.
         */
        @JvmStatic
        fun p(
            data: VendorListData,
            purposeConsent: Boolean,
            purposeLegInt: Boolean,
            allVendorConsent: Boolean,
            vendorLegInt: Boolean,
        ): VendorListStateInfo {
            val purposeCount = VendorListUtils.purposeCount(data.purposes)
            val vendorCount = VendorListUtils.vendorCount(data.vendors)
            return VendorListStateInfo(
                data.version,
                m(purposeCount, purposeConsent, VendorListUtils.consentPurposeIds),
                m(purposeCount, purposeLegInt, VendorListUtils.legIntPurposeIds),
                m(
                    vendorCount,
                    true,
                    if (allVendorConsent) VendorListUtils.consentVendorIds(data.vendors)
                    else VendorListUtils.alwaysOnVendorIds(data.vendors),
                ),
                m(vendorCount, vendorLegInt, VendorListUtils.legIntVendorIds(data.vendors)),
            )
        }

        // Suspends for the given number of milliseconds; a non-positive delay returns at once.
        @JvmStatic
        fun s(timeMillis: Long, continuation: Continuation<Unit>): Any? {
            if (timeMillis <= 0L) {
                return Unit
            }
            val cancellable = CancellableTask<Unit>(1, continuation.intercepted())
            cancellable.initCancellability()
            // Long.MAX_VALUE schedules no resume, so the coroutine stays suspended until it is
            // cancelled. Otherwise the interceptor's `DelaySupport` is used when it provides one,
            // and the default one when it does not.
            if (timeMillis < Long.MAX_VALUE) {
                val delay = cancellable.context[ContinuationInterceptor] as? DelaySupport
                (delay ?: DefaultDelaySupport.INSTANCE).scheduleResume(timeMillis, cancellable)
            }
            // If the task has not completed yet, COROUTINE_SUSPENDED goes back to the caller, as
            // the suspend calling convention requires; an already finished task yields Unit
            // directly.
            val result = cancellable.getResult()
            if (result === COROUTINE_SUSPENDED) {
                return result
            }
            return Unit
        }

        /**
         * Reads the ad's "dsp_name" value, which may be null.
         */
        @JvmStatic
        fun t(ad: MaxAd): String? = ad.getAdValue("dsp_name")

        @JvmStatic
        fun u(callable: CallableRef): Int = callable.parameters().size

        /**
         * Only enhanced types carry an enhancement; all other types give null.
         */
        @JvmStatic
        fun v(type: AbstractType): AbstractType? = if (type is EnhancedType) type.enhancement() else null

        /**
         * The first branch rounds the scaled value to a whole number before applying the step
         * multiplier, so timeStep 3 gives halves: a scaled 7.4 rounds to 7 and prints "3.5".
         * Timestep 2 gives tenths: a rounded 37 prints "3.7". Locale.US keeps '.' as the decimal
         * mark.
         */
        @JvmStatic
        fun x(value: Long, timeStep: Int): String {
            val result: String
            if (android.support.v4.media.c_2.c(timeStep)) {
                val scaled = (value.toFloat() / android.support.v4.media.c_2.d(timeStep)).toDouble()
                val rounded = scaled.roundToLong().toFloat()
                val multiplier = when (timeStep - 1) {
                    1 -> 0.1F
                    2 -> 0.5F
                    else -> 1.0F
                }
                result = String.format(Locale.US, "%.1f", rounded * multiplier)
            } else {
                // The integer branch multiplies the rounded value by 5 for timeStep 5 or 30 for
                // timeStep 6, so a rounded 4 at timeStep 6 prints "120".
                val scaled = (value.toFloat() / android.support.v4.media.c_2.d(timeStep)).toDouble()
                val rounded = scaled.roundToLong()
                val multiplier = when (timeStep - 1) {
                    4 -> 5L
                    5 -> 30L
                    else -> 1L
                }
                result = (rounded * multiplier).toString()
            }
            return result
        }

        /**
         * Formats the elapsed span only when `from` is non-negative and before `to`; reversed,
         * equal or negative starts format as zero.
         */
        @JvmStatic
        fun y(from: Long, to: Long, timeStep: Int): String =
            x(if (0L <= from && from < to) to - from else 0L, timeStep)

        /**
         * Copies the origin's enhancement, if it has one, onto `type` through `M`.
         */
        @JvmStatic
        fun z(type: ResolvedType, origin: AbstractType): ResolvedType = M(type, v(origin))
    }

    /**
     * The cast fails with ClassCastException for null or for anything that is not a `JvmTypeDesc`.
     */
    fun K(type: Any?): String = J(type as JvmTypeDesc)

    /**
     * Even the denied state sets the always-on vendors' consent bits, because `p` always enables
     * the vendor-consent vector.
     */
    override fun createDeniedState(vendorListData: VendorListData): VendorListStateInfo =
        p(vendorListData, false, false, false, false)

    override fun createGrantedState(vendorListData: VendorListData): VendorListStateInfo =
        p(vendorListData, true, true, true, true)

    /**
     * Carries purpose choices over unchanged and rebuilds the vendor vectors for the new list.
     * Vendor ids up to the old vector's size count as known; larger ids are new. In the `when`
     * blocks, ordinals 0 and 2 clear a bit, 1 sets it, and 3 decides from the purposes. For
     * example, at ordinal 3, known vendor 5 previously consented but needing purposes 1 and 2 ends
     * up false once purpose 2 is off.
     */
    override fun migrateState(
        state: ConsentState,
        info: VendorListStateInfo,
        newVendorListData: VendorListData,
    ): VendorListStateInfo {
        val purposeConsents = info.purposeConsents
        val purposeLegInts = info.purposeLegInts
        val vendorConsents = info.vendorConsents
        val vendorLegInts = info.vendorLegInts
        val knownVendorCount = vendorConsents.size
        val vendorCount = VendorListUtils.vendorCount(newVendorListData.vendors)
        val alwaysOnVendors = VendorListUtils.alwaysOnVendorIds(newVendorListData.vendors)
        val consentVendors = VendorListUtils.consentVendorIds(newVendorListData.vendors)
        val legIntVendors = VendorListUtils.legIntVendorIds(newVendorListData.vendors)
        // Both vectors start empty, so vendors that are in neither id set stay false.
        val newConsents = m(vendorCount, false, null)
        val newLegInts = m(vendorCount, false, null)
        for (vendor in newVendorListData.vendors) {
            val id = vendor.id
            // Always-on vendors get only a consent bit; their legitimate-interest bit stays unset
            // because of the else-if.
            if (alwaysOnVendors.contains(id)) {
                newConsents.set(id, true)
            } else if (id <= knownVendorCount) {
                // Known vendor: keep its previous choice only if all its purposes are still allowed.
                if (consentVendors.contains(id)) {
                    val enabled = when (state.ordinal) {
                        0 -> false
                        1 -> true
                        2 -> false
                        3 -> vendorConsents.get(id) && vendor.purposes.all { purposeConsents.get(it.id) }
                        else -> throw NoWhenBranchMatchedException()
                    }
                    newConsents.set(id, enabled)
                }
                if (legIntVendors.contains(id)) {
                    val enabled = when (state.ordinal) {
                        0 -> false
                        1 -> true
                        2 -> false
                        3 -> vendorLegInts.get(id) && vendor.legIntPurposes.all { purposeLegInts.get(it.id) }
                        else -> throw NoWhenBranchMatchedException()
                    }
                    newLegInts.set(id, enabled)
                }
            } else {
                // New vendor: enabled when all its purposes are allowed.
                if (consentVendors.contains(id)) {
                    val enabled = when (state.ordinal) {
                        0 -> false
                        1 -> true
                        2 -> false
                        3 -> vendor.purposes.all { purposeConsents.get(it.id) }
                        else -> throw NoWhenBranchMatchedException()
                    }
                    newConsents.set(id, enabled)
                }
                if (legIntVendors.contains(id)) {
                    val enabled = when (state.ordinal) {
                        0 -> false
                        1 -> true
                        2 -> false
                        3 -> vendor.legIntPurposes.all { purposeLegInts.get(it.id) }
                        else -> throw NoWhenBranchMatchedException()
                    }
                    newLegInts.set(id, enabled)
                }
            }
        }
        // The version comes from the new list, while the purpose vectors are the old ones passed
        // on unchanged.
        return VendorListStateInfo.create(
            newVendorListData.version,
            info.purposeConsents,
            info.purposeLegInts,
            newConsents,
            newLegInts,
        )
    }

    /**
     * Each call returns a new, empty concurrent sorted map; keys without a comparator must be
     * mutually comparable.
     */
    override fun construct(): Any = ConcurrentSkipListMap<Any, Any>()

    /**
     * Maps each supertype to a class declaration lazily, giving the traversal one level of the
     * class hierarchy per call.
     */
    override fun neighbors(current: ClassDecl): Iterable<ClassDecl> {
        val supertypes = current.typeConstructor().supertypes()
        return supertypes.asSequence().map(SupertypeToClass.INSTANCE).asIterable()
    }

    /**
     * Non-numeric text, or a number that no code matches, gives UNKNOWN; if codes repeat, the
     * first one in declaration order wins.
     */
    override fun deserialize(serialized: String): StatusCode {
        val code = serialized.toIntOrNull()
        return StatusCode.values().firstOrNull { code != null && it.code == code } ?: StatusCode.UNKNOWN
    }

    /**
     * Ignores the type parameter, attributes and eraser, and always returns an out-projection of
     * the erased upper bound.
     */
    fun l(
        typeParameter: TypeParamDecl?,
        typeAttr: ErasureAttributes,
        typeParameterUpperBoundEraser: UpperBoundEraser,
        erasedUpperBound: AbstractType,
    ): ArgumentProjection = ArgumentProjectionImpl(erasedUpperBound, ProjectionVariance.OUT_VARIANCE)

    fun q(internalName: String): JvmTypeDesc.ObjectDesc = JvmTypeDesc.ObjectDesc(internalName)

    /**
     * Maps by ordinal position, so `PrimitiveKind` must keep this declaration order; for example
     * ordinal 4 gives INT, and any ordinal past 7 throws.
     */
    fun r(kind: PrimitiveKind): JvmTypeDesc.PrimitiveDesc = when (kind.ordinal) {
        0 -> JvmTypeDesc.BOOLEAN
        1 -> JvmTypeDesc.CHAR
        2 -> JvmTypeDesc.BYTE
        3 -> JvmTypeDesc.SHORT
        4 -> JvmTypeDesc.INT
        5 -> JvmTypeDesc.FLOAT
        6 -> JvmTypeDesc.LONG
        7 -> JvmTypeDesc.DOUBLE
        else -> throw NoWhenBranchMatchedException()
    }

    /**
     * The inverse of `deserialize`: the numeric code as decimal text.
     */
    override fun serialize(value: StatusCode): String = value.code.toString()

    fun w(): JvmTypeDesc.ObjectDesc = JvmTypeDesc.ObjectDesc("java/lang/Class")

    fun F(bitmap: Bitmap) {
        throw NullPointerException()
    }

    /**
     * All six `MaxAdListener` callbacks ignore their events.
     */
    override fun onAdClicked(ad: MaxAd) {
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
    }

    override fun onAdDisplayed(ad: MaxAd) {
    }

    override fun onAdHidden(ad: MaxAd) {
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
    }

    override fun onAdLoaded(ad: MaxAd) {
    }
}
