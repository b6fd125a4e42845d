package app.events.storage

/**
 * Adds a count stream on top of the plain DAO operations.
 */
internal interface ReactiveEventDao : EventDao {
    fun countFlow(): io.reactivex.Observable<Long>
}
