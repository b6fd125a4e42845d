/*
 * Owns one shared single-thread executor whose thread is named "Unity-Plugin-Thread", plus a
 * coroutine context running on it. UnitySchedulers wraps the same executor, so coroutine and Rx
 * work from either runs one task at a time on that thread.
 */
package com.lorrafen.unity

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.asCoroutineDispatcher
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object UnityDispatchers {

    val executor: ExecutorService =
        Executors.newSingleThreadExecutor { runnable ->
            Thread(runnable, "Unity-Plugin-Thread")
        }

    private val handler: CoroutineExceptionHandler =
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(
                context: CoroutineContext,
                exception: Throwable,
            ) {
                // Uncaught exceptions are reported with their stack trace.
                exception.printStackTrace()
            }
        }

    /**
     * Adding the handler here means coroutines started with this context send uncaught failures to
     * printStackTrace.
     */
    val single: CoroutineContext = executor.asCoroutineDispatcher() + handler
}
