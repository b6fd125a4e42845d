package com.lorrafen.unity

import ht.d_2
import qs.s_2

object UnitySchedulers {

    /**
     * Built over UnityDispatchers.executor, so it shares the same single thread.
     */
    private val singleScheduler: s_2 = d_2(UnityDispatchers.executor)

    fun single(): s_2 = singleScheduler
}
