/*
 * Lists the same six doubling delays, 2 to 64, as ExponentialBackoff.
 */
package adconfig

/**
 * Doubling retry backoff delays.
 */
internal object RetryBackoff {

    internal val BACKOFF_SECONDS: List<Long> = listOf<Long>(
        2L,
        4L,
        8L,
        16L,
        32L,
        64L,
    )

}
