/*
 * Returns true only for Some, so it can filter Option values.
 */
package util.reactive

internal object SomePredicate : (Option<*>) -> Boolean by { it is Some<*> }
