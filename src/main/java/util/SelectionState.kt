package util

/**
 * The state that all [values] share: true when all are true (or there are none), false when all are false,
 * null when they differ (an "enable all" switch's mixed state).
 */
fun selectionState(values: List<Boolean>): Boolean? = when {
    values.all { it } -> true
    values.none { it } -> false
    else -> null
}
