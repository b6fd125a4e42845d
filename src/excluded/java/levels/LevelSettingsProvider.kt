package levels

import qh.h_2

interface LevelSettingsProvider {

    /**
     * AttemptLevelImpl reads this with a() and writes it with c().
     */
    val levelAttempt: h_2<Int>
}
