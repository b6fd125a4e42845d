/*
 * Ignores pid and context, returning Application.getProcessName(), an API level 28 call.
 */
package process

import android.annotation.TargetApi
import android.app.Application
import android.content.Context

@TargetApi(28)
class ApiProcessName: ProcessNameProvider {

    override fun resolveName(pid: Int, context: Context): String {
        return Application.getProcessName()
    }

}
