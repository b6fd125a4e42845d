/*
 * Reports a count for events relative to a timestamp.
 */
package ets

interface EtsCounter {

    fun countSince(timestamp: Long): Int

}
