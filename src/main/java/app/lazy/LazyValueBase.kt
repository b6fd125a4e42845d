package app.lazy

import app.functions3.Function13

internal open class LazyValueBase<out T : Any, in A>(creator: Function13<A, T>) {

    @Volatile
    private var value: T? = null

    private var initializer: Function13<A, T>? = creator
}
