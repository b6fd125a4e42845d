package app.events.storage

/**
 * Holds an observable event count that callers adjust by a signed delta or re-read from storage.
 */
interface EventCounter {
    fun observeCount(): ir.a_2<Long>
    fun reset()
    fun refreshCount()
    fun addCount(count: Int)
}
