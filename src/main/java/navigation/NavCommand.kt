/*
 * Commands a Navigator acts on: go back, start an activity from an Intent, or add a fragment class
 * with optional arguments.
 */
package navigation

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.reflect.KClass

sealed class NavCommand {
    object GoBack : NavCommand()
    data class OpenActivity(val intent: Intent) : NavCommand()
    data class OpenFragment(val screen: KClass<out Fragment>, val args: Bundle?) : NavCommand()
}
