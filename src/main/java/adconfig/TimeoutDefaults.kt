/*
 * Lists six timeout values that never decrease, from 10 to 60.
 */
package adconfig

/**
 * Predefined timeout values.
 */
private object TimeoutDefaults {

    private val TIMEOUTS: List<Long> = listOf<Long>(
        10L,
        10L,
        15L,
        25L,
        40L,
        60L,
    )

}
