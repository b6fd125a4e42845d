/*
 * Starts the sender and queues events, returning a row id that flushEvent can accept later.
 */
package ets

interface EtsSender {

    fun start()

    fun send(event: EtsEvent): Long

}
