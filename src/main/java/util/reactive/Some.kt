/*
 * Holds a non-null present value as the present case of Option.
 */
package util.reactive

data class Some<T : Any>(val value: T) : Option<T>()
