package app.functions3

interface Function0<out R> : Function<R> {
    /** Invokes the function. */
    operator fun invoke(): R
}
