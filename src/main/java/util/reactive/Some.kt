package util.reactive

/**
 * T : Any means a Some never wraps null.
 */
internal data class Some<T : Any>(val value: T) : Option<T>()
