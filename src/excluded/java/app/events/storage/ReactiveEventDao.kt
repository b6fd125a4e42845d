package app.events.storage

/**
 * Adds a count stream on top of the plain DAO operations.
 */
internal interface ReactiveEventDao : EventDao {
    fun countFlow(): hq.n_2<Long>
}
