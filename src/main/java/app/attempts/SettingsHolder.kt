/*
 * Supplies the stored preference that holds the level attempt count.
 */
package app.attempts

import com.f2prateek.rx.preferences2.Preference

interface SettingsHolder {
    val levelAttempt: Preference<Int>
}
