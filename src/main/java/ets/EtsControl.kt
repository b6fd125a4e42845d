/*
 * Flushes a single stored event by id, returning a delay or -1.
 */
package ets

interface EtsControl {

    fun flushEvent(id: Long): Int

}
