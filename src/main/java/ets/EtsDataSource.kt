/*
 * Lets a scheduler pull a delay for the next batch and watch a stream of stored-event values.
 */
package ets

import io.reactivex.rxjava3.core.Observable

interface EtsDataSource {

    fun resolveDelay(batchSize: Int): Int

    fun observeTimestamps(): Observable<Long>

}
