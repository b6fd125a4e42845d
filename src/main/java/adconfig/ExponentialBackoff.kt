/*
 * Lists six backoff delays, each double the last, from 2 to 64.
 */
package adconfig

/**
 * Exponential backoff delays.
 */
private object ExponentialBackoff {

    internal val BACKOFF_SECONDS: List<Long> = listOf<Long>(
        2L,
        4L,
        8L,
        16L,
        32L,
        64L,
    )

}
