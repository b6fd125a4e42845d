package app.events.storage

import qs.n_2

/**
 * Observable DAO with reactive event counting.
 */
interface ObservableEventDao : EventDao {

    /** Emits the current event count. */
    fun observeCount(): n_2<Long>
}
