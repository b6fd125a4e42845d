package util.reactive

/**
 * An Option implementation, representing optional values.
 * A present value is [Some].
 */
sealed class Option<out T>
