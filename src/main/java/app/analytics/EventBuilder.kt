package app.analytics

/**
 * A builder that returns itself from each put, for chaining.
 */
internal interface EventBuilder<T> {
    fun builder(): T
}
