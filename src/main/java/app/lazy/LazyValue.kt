/*
 * Creates a value once, using double-checked locking on a volatile field, and then discards the
 * creator function.
 */
package app.lazy

import kotlin.jvm.JvmField

internal open class LazyValue<T : Any, A>(creator: (A) -> T) {

    @Volatile
    @JvmField
    protected var value: T? = null

    private var initializer: ((A) -> T)? = creator

    val requireValue: T
        get() = requireNotNull(value)

    fun getValue(): T = requireValue

    /**
     * Only the argument of the first call is used; every later call returns the stored value and
     * ignores its argument.
     */
    fun getOrCreate(arg: A): T {
        value?.let { return it }
        synchronized(this) {
            if (value == null) {
                value = initializer!!.invoke(arg)
                initializer = null
            }
        }
        return requireValue
    }
}
