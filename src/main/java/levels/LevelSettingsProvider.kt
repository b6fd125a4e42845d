/*
 * Supplies the preference that stores the level attempt as an Int.
 */
package levels

import com.f2prateek.rx.preferences2.Preference

interface LevelSettingsProvider {

    val levelAttempt: Preference<Int>
}
