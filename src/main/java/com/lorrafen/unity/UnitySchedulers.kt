/*
 * Adapts UnityDispatchers.executor into one cached Rx Scheduler, so Rx work shares the coroutine
 * thread.
 */
package com.lorrafen.unity

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

object UnitySchedulers {

    private val singleScheduler: Scheduler = Schedulers.from(UnityDispatchers.executor)

    fun single(): Scheduler = singleScheduler
}
