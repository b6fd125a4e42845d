/*
 * Holds a volatile instance and the function that creates it, for subclasses to manage.
 */
package app.lazy

open class LazyValueBase<T : Any, A>(creator: (A) -> T) {

    @Volatile
    protected var instance: T? = null

    protected var creator: ((A) -> T)? = creator
}
