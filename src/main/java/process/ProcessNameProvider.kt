/*
 * A strategy for turning a pid, with a Context, into a process name string.
 */
package process

import android.content.Context

interface ProcessNameProvider {
    fun resolveName(pid: Int, context: Context): String
}
