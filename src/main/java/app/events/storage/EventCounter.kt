/*
 * Contract for a running event count published through a BehaviorSubject.
 */
package app.events.storage

import io.reactivex.subjects.BehaviorSubject

interface EventCounter {
    fun observeCount(): BehaviorSubject<Long>
    fun reset()
    fun refreshCount()
    fun addCount(count: Int)
}
