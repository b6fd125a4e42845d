/*
 * Declares three Long session values, install time, last session time and session timer, each held
 * in s_2.
 */
package app.analytics.params

import hq.s_2

interface SessionMetrics {

    val installTime: s_2<Long>

    val lastSessionTime: s_2<Long>

    val sessionTimer: s_2<Long>

}
