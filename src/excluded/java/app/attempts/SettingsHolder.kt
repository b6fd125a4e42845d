package app.attempts

import preferences.f_2

/**
 * Holds the level attempt preference that SettingsAttemptSettings reads and assigns.
 */
interface SettingsHolder {
    val levelAttempt: f_2<Int>
}
