package factory

/**
 * Holds the one instance of a module: [create] makes it from the argument on the first call (the Application, at
 * start-up) and gives the same object on every later call; [get] and [getInstance] give it to the callers that come
 * after.
 */
open class Factory2<T : Any, A>(creator: (A) -> T) {

    @Volatile
    private var value: T? = null

    private var creator: ((A) -> T)? = creator

    /** The factory itself, under the name that the Application reads (`AdsModuleImpl.factory.create(app)`). */
    val factory: Factory2<T, A>
        get() = this

    fun create(arg: A): T {
        value?.let { return it }
        synchronized(this) {
            if (value == null) {
                value = creator!!.invoke(arg)
                // Dropping the creator releases whatever it captured.
                creator = null
            }
        }
        return value!!
    }

    fun get(): T = checkNotNull(value) { "the module is created at start-up, before its first use" }

    fun getInstance(): T = get()
}
